/*
 * Plain holder for the account fields of a member or login response, plus the signature that
 * RSAInterceptor checks over those fields.
 */
package com.sylanix.lib_common.data.network.rsa;

public class CheckInfo {
   public int level;
   public int member_id;
   public int subcribe; //是否是vip
   public int vip_left_days;//vip剩余天数
   /**
    * Has no getter or setter; RSAInterceptor reads the public field directly when it builds the
    * signed text.
    */
   public int unlockNum;
   /**
    * Base64 signature text passed to RsaCheckUtil.doCheck; null or empty makes the check fail.
    */
   public String signature;

   public int getLevel() {
      return level;
   }

   public void setLevel(int level) {
      this.level = level;
   }

   public int getMember_id() {
      return member_id;
   }

   public void setMember_id(int member_id) {
      this.member_id = member_id;
   }

   public int getSubcribe() {
      return subcribe;
   }

   public void setSubcribe(int subcribe) {
      this.subcribe = subcribe;
   }

   public int getVip_left_days() {
      return vip_left_days;
   }

   public void setVip_left_days(int vip_left_days) {
      this.vip_left_days = vip_left_days;
   }

   public String getSignature() {
      return signature;
   }

   public void setSignature(String signature) {
      this.signature = signature;
   }
}
