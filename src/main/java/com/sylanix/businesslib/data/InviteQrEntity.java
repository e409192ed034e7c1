/*
 * Plain holder for invite sharing: text to copy, plus background and QR image URLs.
 */
package com.sylanix.businesslib.data;

public class InviteQrEntity {
    public String clip_text;
    public String invite_bg_img_url;
    public String invite_qr_code_url;
    public int target;//0是口头邀请 1是二维码邀请
}
