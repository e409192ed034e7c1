/*
 * Loads a category's challenge list for the home screen, showing a cached copy first unless
 * forced, then refreshing from the network. Every path that reaches the network fetches and saves
 * config data before requesting the list. Results reach observers through _studyFlowModelData as
 * HomeListResult, so the cached and fresh lists can both be published in turn.
 */
package com.garrora.studyflow.vm

import com.sylanix.businesslib.data.ChallengeListReq
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.MainPageLevelRes
import com.sylanix.businesslib.data.cache.ObjectCache
import com.sylanix.ktx.net.await

internal suspend fun FlowHomeVM.loadChallengeListByCid20241219(req: ChallengeListReq, forceRequest: Boolean) {
    // The key embeds req's string form, so two requests share an entry only if their toString
    // output matches.
    val cacheKey = "/v5/challenges/getChallengeListByCid$req"

    vmShowLoadingDialog()
    // A forced load or a cache miss skips this block and goes straight to the network path below.
    if (!forceRequest && ObjectCache.get(cacheKey) != null) {
        val cache = ObjectCache.get(cacheKey) as MainPageLevelRes
        // Show the cached list first, with the last challenge of status 3 shown as status 2
        cache.challenges?.lastOrNull {
            it.status == 3
        }?.apply {
            status = 2
        }
        _studyFlowModelData.value = FlowHomeData.HomeListResult(req.cid, cache)
        runCatching { vmDismissLoadingDialog() }
        val configResp = mRepository.studyFlowApi.getConfigData().await()
        if (configResp != null)
            DataManager.saveConfigData(configResp)
        val response = mRepository.studyFlowApi.getChallengeListByCid(req).await()
        ObjectCache.put(cacheKey, response)
        // Only publish the fresh list when it differs from the cached one
        var diff = response?.challenges?.size != cache.challenges?.size
        response?.challenges?.forEachIndexed { index, challenge ->
            val t1 = cache.challenges?.getOrNull(index)
            if (t1 == null || t1 != challenge) {
                diff = true
            }
        }
        // If nothing changed or the response is null, control falls through and the config and
        // list are requested a second time.
        if (diff && response != null) {
            _studyFlowModelData.value = FlowHomeData.HomeListResult(req.cid, response)
            runCatching { vmDismissLoadingDialog() }
            return
        }
    }

    val configResp = mRepository.studyFlowApi.getConfigData().await()
    if (configResp != null)
        DataManager.saveConfigData(configResp)
    val response = mRepository.studyFlowApi.getChallengeListByCid(req).await()
    runCatching { vmDismissLoadingDialog() }
    if (response != null) {
        ObjectCache.put(cacheKey, response)
        _studyFlowModelData.value = FlowHomeData.HomeListResult(req.cid, response)
    }


}
