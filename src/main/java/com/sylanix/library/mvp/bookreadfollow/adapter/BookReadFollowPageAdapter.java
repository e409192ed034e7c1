/*
 * Builds one page view for each entry of an appended page list in a ViewPager, and finds each
 * page's local picture, animation and audio files under a source directory set by updatePages.
 * instantiateItem creates a ReadFollowView from the page's orientation code and the text of its
 * first section, then records the view by position. destroyItem removes that record, so
 * getReadViewByPos and setImage only reach pages the pager currently holds. File paths are built
 * from the source path and the 1-based page number, and the extension depends on whether the first
 * candidate exists as a non-empty file. Set the listeners before pages are instantiated, because
 * each view copies them only when it is created.
 */
package com.sylanix.library.mvp.bookreadfollow.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.sylanix.library.mvp.bookactivity.data.NewBookInfo;
import com.sylanix.library.mvp.bookreadfollow.customview.ReadFollowView;
import com.sylanix.library.mvp.bookreadfollow.customview.tag.TagGroup;
import com.sylanix.library.mvp.bookreadfollow.data.PageInfo;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

public class BookReadFollowPageAdapter extends PagerAdapter {
    /**
     * Only updatePages fills this list, and its size is the page count the pager sees.
     */
    private ArrayList<PageInfo> pages = new ArrayList<>();
    /**
     * Views keyed by pager position; an entry exists from instantiateItem until destroyItem for
     * that position.
     */
    private SparseArray<ReadFollowView> mReadFollowViewList = new SparseArray<>();
    private String mSrcPath = null;
    /**
     * Per-page metadata, read only for the orientation code; it may be null or shorter than pages.
     */
    private List<NewBookInfo.BookpagesBean> bookPageInfos;
    /**
     * A value of 1 takes pictures from the LOTAnimations folder and makes setImage also attach
     * animation files.
     */
    private int mInteract;
    private TagGroup.OnTagClickListener mOnTagClickListener;
    private ReadFollowView.OnLottieAnimClickListener mOnLottieClickListener;

    public BookReadFollowPageAdapter(List<NewBookInfo.BookpagesBean> bookPageInfos, int interact) {
        this.bookPageInfos = bookPageInfos;
        mInteract = interact;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ReadFollowView view = getView(container, position);
        container.addView(view);
        return view;
    }

    private ReadFollowView getView(ViewGroup parent, int position) {
        ReadFollowView view = createReadFollowView(parent, position);
        return view;
    }

    private ReadFollowView createReadFollowView(ViewGroup parent, int position) {
        Context context = parent.getContext();
        // The page's sections must hold at least one entry, since the first one becomes the page
        // text. The current listeners are copied in here, so later setter calls do not reach this
        // view.
        ReadFollowView readFollowView = new ReadFollowView(context, getPageOrientation(position),
                mInteract);
        PageInfo pageInfo = pages.get(position);
        mReadFollowViewList.put(position, readFollowView);
        readFollowView.setText(pageInfo.sections.get(0));
        readFollowView.setTagClickListener(mOnTagClickListener);
        readFollowView.setOnLottieClickListener(mOnLottieClickListener);
        return readFollowView;
    }

    public void setOnPageWordClickListener(TagGroup.OnTagClickListener onTagClickListener) {
        this.mOnTagClickListener = onTagClickListener;
    }

    public void setOnLottieAnimClickListener(ReadFollowView.OnLottieAnimClickListener onLottieClickListener) {
        this.mOnLottieClickListener = onLottieClickListener;
    }

    /**
     * Returns 3 when there is no metadata for the position; otherwise getOrientation maps the
     * page's string code.
     */
    public int getPageOrientation(int position) {
        int pageOrientation = 3;

        if (bookPageInfos == null || position >= bookPageInfos.size()) {
            return pageOrientation;
        }
        NewBookInfo.BookpagesBean info = bookPageInfos.get(position);
        pageOrientation = getOrientation(info.orientation);
        return pageOrientation;
    }

    /**
     * Null or empty gives 0, and so does any code outside the six listed. For example, "8" gives 3
     * and "10" gives 2.
     */
    private int getOrientation(String orientation) {
        if (TextUtils.isEmpty(orientation)) {
            return 0;
        }
        int result = 0;
        switch (orientation) {
            case "3":
            case "4":
                result = 1;
                break;
            case "7":
            case "8":
                result = 3;
                break;
            case "9":
            case "10":
                result = 2;
                break;
        }
        return result;
    }

    /**
     * Example: with source "/b", position 0 and interactive mode, this gives
     * "/b/LOTAnimations/page1/base_pic.webp" when that file exists and is non-empty; otherwise it
     * gives the same base with ".png", which is not checked. Before updatePages runs,
     * String.format writes the null source as the text "null".
     */
    private String getPicPath(int position) {
        String path;
        if (mInteract == 1) {
            path = String.format("%s/LOTAnimations/page%s/base_pic", mSrcPath, String.valueOf(position + 1));
        } else {
            path = String.format("%s/pic/p%s", mSrcPath, String.valueOf(position + 1));
        }

        path = isFileExist(path + ".webp") ? path + ".webp" : path + ".png";

        return path;
    }

    /**
     * Collects the absolute paths of entries in the page's animation folder whose name contains
     * "lottie_", in the unsorted order File.listFiles returns. Returns null when the folder does
     * not exist.
     */
    private String[] getHDPaths(int position) {
        String dir = String.format("%s/LOTAnimations/page%s", mSrcPath, String.valueOf(position + 1));
        File file = new File(dir);

        if (file.isDirectory()) {
            File[] files = file.listFiles(new FileFilter() {
                @Override
                public boolean accept(File file) {
                    if (file.getName().contains("lottie_")) {
                        return true;
                    } else {
                        return false;
                    }
                }
            });

            String[] paths = new String[files.length];
            for (int i = 0; i < files.length; i++) {
                File f = files[i];
                if (f != null) {
                    paths[i] = f.getAbsolutePath();
                }
            }
            return paths;
        }
        return null;
    }

    public String getAudioPath(int position) {
        String path = String.format("%s/mp3/p%s", mSrcPath, String.valueOf(position + 1));
        // The ".aac" file is chosen only if it exists and is non-empty; otherwise the ".mp3" path
        // is returned without a check.
        path = isFileExist(path + ".aac") ? path + ".aac" : path + ".mp3";
        return path;
    }

    /**
     * Same rule as getAudioPath, but under the zh folder.
     */
    public String getAudioPathZH(int position) {
        String path = String.format("%s/zh/p%s", mSrcPath, String.valueOf(position + 1));
        path = isFileExist(path + ".aac") ? path + ".aac" : path + ".mp3";
        return path;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof ReadFollowView) {
            ReadFollowView v = (ReadFollowView) object;
            v.destroy();
            // Keeps the map in step with the pager, so a destroyed position no longer returns its
            // old view.
            mReadFollowViewList.delete(position);
        }
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Appends rather than replaces, so a second call adds its pages after the current ones. A null
     * list leaves pages unchanged but still sets the source path and notifies the pager.
     */
    public void updatePages(List<PageInfo> pages, String srcUrl) {
        if (pages != null) {
            this.pages.addAll(pages);
        }

        mSrcPath = srcUrl;
        notifyDataSetChanged();
    }

    public ReadFollowView getReadViewByPos(int pos) {
        return mReadFollowViewList.get(pos);
    }

    /**
     * Does nothing when the page at pos is not currently instantiated.
     */
    public void setImage(int pos) {
        ReadFollowView view = getReadViewByPos(pos);
        if (view != null) {
            view.setImage(Uri.parse(getPicPath(pos)));
            if (mInteract == 1) {
                view.setLottiePaths(getHDPaths(pos));
            }
        }
    }

    /**
     * True only for an existing regular file of at least one byte.
     */
    private boolean isFileExist(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }

        File file = new File(filePath);
        if (!file.exists() || !file.isFile() || !(file.length() > 0)) {
            return false;
        }
        return true;
    }
}
