/*
 * Builds one page view for each entry of an appended page list in a ViewPager, and resolves each
 * page's local resources under a source directory set by updatePages. instantiateItem creates a
 * ReadFollowViewV5 from the page's orientation code and the text of its first section, then keeps
 * it by position until destroyItem. Picture and audio paths are built from the source path and the
 * 1-based page number, and BookSrcFileHelper supplies the extension. setImage passes the view the
 * local picture path, a remote cover URL taken from the page's first section and, in interactive
 * mode, the paths of the animation files. Listeners must be set before pages are instantiated,
 * because each view copies them only when it is created.
 */
package com.sylanix.library.mvp.bookreadfollow.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.sylanix.businesslib.BookSrcFileHelper;
import com.sylanix.library.mvp.bookactivity.data.NewBookInfo;
import com.sylanix.library.mvp.bookreadfollow.customview.ReadFollowView;
import com.sylanix.library.mvp.bookreadfollow.customview.ReadFollowViewV5;
import com.sylanix.library.mvp.bookreadfollow.customview.tag.TagGroup;
import com.sylanix.library.mvp.bookreadfollow.data.PageInfo;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

public class BookReadFollowPageAdapterV5 extends PagerAdapter {
    /**
     * Only updatePages fills this list, and its size is the page count the pager sees.
     */
    private ArrayList<PageInfo> pages = new ArrayList<>();
    /**
     * Views keyed by pager position; an entry exists only while the pager holds that page.
     */
    private SparseArray<ReadFollowViewV5> mReadFollowViewList = new SparseArray<>();
    private String mSrcPath = null;
    /**
     * Per-page metadata used only for the orientation code; it may be null or shorter than pages.
     */
    private List<NewBookInfo.BookpagesBean> bookPageInfos;
    /**
     * A value of 1 selects the LOTAnimations picture folder and makes setImage also pass animation
     * file paths.
     */
    private int mInteract;
    private TagGroup.OnTagClickListener mOnTagClickListener;
    private ReadFollowView.OnLottieAnimClickListener mOnLottieClickListener;

    public BookReadFollowPageAdapterV5(List<NewBookInfo.BookpagesBean> bookPageInfos, int interact) {
        this.bookPageInfos = bookPageInfos;
        mInteract = interact;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    /**
     * Negative positions give null; other positions give null unless that page is currently
     * instantiated.
     */
    public ReadFollowViewV5 getReadFollowView(int position) {
        if (position >= 0) {
            return mReadFollowViewList.get(position);
        }
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ReadFollowViewV5 view = getView(container, position);
        container.addView(view);
        return view;
    }

    private ReadFollowViewV5 getView(ViewGroup parent, int position) {
        ReadFollowViewV5 view = createReadFollowView(parent, position);
        return view;
    }

    private ReadFollowViewV5 createReadFollowView(ViewGroup parent, int position) {
        Context context = parent.getContext();
        // The page's sections must hold at least one entry, since the first one is shown as text.
        // Listeners are copied in now, so later setter calls do not reach this view.
        ReadFollowViewV5 readFollowView = new ReadFollowViewV5(context, getPageOrientation(position),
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
     * Null or empty gives 0, and any unlisted code also stays 0. For example, "3" gives 1 and "9"
     * gives 2.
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
     * Example: with source "/b", position 2 and non-interactive mode, this builds "/b/pic/p3", and
     * addImagePathSuffix then adds the extension. Before updatePages runs, the null source is
     * written as the text "null".
     */
    private String getPicPath(int position) {
        String path;
        if (mInteract == 1) {
            path = String.format("%s/LOTAnimations/page%s/base_pic", mSrcPath, String.valueOf(position + 1));
        } else {
            path = String.format("%s/pic/p%s", mSrcPath, String.valueOf(position + 1));
        }
        return BookSrcFileHelper.addImagePathSuffix(path);
    }

    /**
     * Returns the remote cover URL of the page's first section. Returns null when the position is
     * past the list or the page has no sections.
     */
    private String getPicRemoteUrl(int position) {
        if (position < pages.size()) {
            PageInfo pageInfo = pages.get(position);
            if (pageInfo != null && pageInfo.sections != null && pageInfo.sections.size() > 0) {
                return pageInfo.sections.get(0).bookCoverFromRemote;
            }
        }

        return null;
    }

    /**
     * Collects the absolute paths of entries whose name contains "lottie_", in the unsorted order
     * File.listFiles returns. Returns null when the page's animation folder does not exist.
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

    /**
     * Example: position 0 builds "<source>/mp3/p1" before the helper adds the audio extension.
     */
    public String getAudioPath(int position) {
        String path = String.format("%s/mp3/p%s", mSrcPath, String.valueOf(position + 1));
        return BookSrcFileHelper.addAudioFileSuffix(path);
    }

    /**
     * Same rule as getAudioPath, but under the zh folder.
     */
    public String getAudioPathZH(int position) {
        String path = String.format("%s/zh/p%s", mSrcPath, String.valueOf(position + 1));
        return BookSrcFileHelper.addAudioFileSuffix(path);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof ReadFollowView) {
            ReadFollowView v = (ReadFollowView) object;
            v.destroy();
            mReadFollowViewList.delete(position);
        }
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Appends rather than replaces, so repeated calls add further pages. A null list still updates
     * the source path and notifies the pager.
     */
    public void updatePages(List<PageInfo> pages, String srcUrl) {
        if (pages != null) {
            this.pages.addAll(pages);
        }

        mSrcPath = srcUrl;
        notifyDataSetChanged();
    }

    public ReadFollowViewV5 getReadViewByPos(int pos) {
        return mReadFollowViewList.get(pos);
    }

    /**
     * Does nothing for positions not currently instantiated. The animation paths are looked up
     * only when the interactive flag is set; otherwise null is passed.
     */
    public void setImage(int pos) {
        ReadFollowViewV5 view = getReadViewByPos(pos);
        if (view != null) {
            view.setImage(getPicPath(pos), (mInteract == 1), getPicRemoteUrl(pos), (mInteract == 1) ? getHDPaths(pos) : null);
        }
    }


}
