/*
 * A screen with no content of its own that bridges into the exercise screen. initData observes the
 * view model's next-book info and then requests it. A null result finishes the activity. Otherwise
 * the view model either opens the exercise route at once when the book's zip is already on disk,
 * or starts the download screen for result. onActivityResult runs the stored callback after a
 * successful download and finishes the activity in every case.
 */
package com.garrora.transition

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.garrora.studyflow.R
import com.garrora.studyflow.databinding.FlowNoneLayoutBinding

class StudyFlowTransitionActivity :
    UIBaseVBActivity<FlowNoneLayoutBinding, StudyTransitionViewModel>() {

    companion object{
        /**
         * The view model's downloadBook uses this same code, so the result here can be matched to
         * that download.
         */
        const val DOWNLOAD_BOOK_REQUEST_CODE = 20001
    }

    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(R.layout.flow_none_layout);
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The observer is registered before loadNextBookInfo starts, so the value the view model
        // posts is delivered here.
        vm.nextBookInfo.observe(this) {
            val nextBookInfo = it
            if (nextBookInfo == null) {
                finish()
                StatisticsRecord("next book info is null.").write()
            } else {
                // The view model stores this lambda and runs it either immediately or later from
                // onActivityResult. It falls back to 0 when the id, challenge id or level is null.
                vm.toStudyFlowPage(this, nextBookInfo) { bookInfo ->
                    RouteDelegate.build("/study/exercise")
                        .withInt("data", 0)
                        .withInt("data_more_1", bookInfo.id ?: 0)//bookid
                        .withInt("data_more_2", bookInfo.challengeId ?: 0)//challengeid
                        .withInt("data_more_3", bookInfo.level ?: 0)//book level
                        .withString("data_more_4", bookInfo.pictureBookName)//book name
                        .withString("levelName", bookInfo.lowerLevelDesc)//level desc
                        .withBoolean("showNewDialog", true)
                        .withString("from", "H5")
                        .jump()
                    this.finish()
                }
            }
        }
        vm.loadNextBookInfo()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the download screen started with this request code
        // continues to the exercise page.
        if(requestCode == DOWNLOAD_BOOK_REQUEST_CODE && resultCode == Activity.RESULT_OK){
            val nextBookInfo = vm.nextBookInfo.value
            if(nextBookInfo == null){
                StatisticsRecord("studyflowtransitionactivity next book info is null.").write()
            }else{
                vm.actionAfterDownload(nextBookInfo)
            }
        }
        // The activity finishes on cancel and on other request codes too, so leaving the download
        // screen also closes this one.
        finish()
    }
}
