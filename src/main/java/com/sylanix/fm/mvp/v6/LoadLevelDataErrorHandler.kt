/*
 * On failure, lets the view model handle the code and clears the current level list by posting
 * null.
 */
package com.sylanix.fm.mvp.v6

private class LoadLevelDataErrorHandler(private val viewModel: FmViewModelV6
) : ((Throwable, Int, String?) -> Unit){
    override fun invoke(ex: Throwable, code: Int, msg: String?) {
        viewModel.handleApiCode(code)
        viewModel.currentLevelList.postValue(null)
    }

}
