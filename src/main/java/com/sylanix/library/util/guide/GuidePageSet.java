/*
 * Chains GuidePage instances so that closing one through its close view shows the next, with
 * mPosition tracking which page is current.
 */
package com.sylanix.library.util.guide;

import java.util.ArrayList;
import java.util.List;

/**
 * mask 序列。
 */
@Deprecated
public class GuidePageSet {

    private final List<GuidePage> mGuideMasks = new ArrayList<>();

    private int mPosition = 0;

    public void addGuide(GuidePage guidePage){
        mGuideMasks.add(guidePage);
        // Replaces any dismiss listener the page had. The next page is chosen by mPosition, not by
        // which page closed, and after the last page nothing more is shown.
        guidePage.setOnDismissListener(new GuidePage.OnDismissListener() {
            @Override
            public void onDismiss() {
                int nextPosition = mPosition + 1;
                if (mGuideMasks.size() > nextPosition) {

                    GuidePage nextMask = mGuideMasks.get(nextPosition);
                    mPosition++;

                    nextMask.show();
                }
            }
        });
    }

    public void show(){
        // Throws if no page has been added.
        GuidePage guidePage = mGuideMasks.get(0);
        guidePage.show();
    }
}
