// Stand-in for Tencent SOE oral evaluation (com.tencent.cloud.soe.listener.TAIListener): results
// (JSON), volume, VAD and errors.
package com.tencent.cloud.soe.listener;

import com.tencent.cloud.soe.entity.ClientException;
import com.tencent.cloud.soe.entity.OralEvaluationRequest;
import com.tencent.cloud.soe.entity.ServerException;

public interface TAIListener {
    void onVolumeDb(float volumeDb);

    void onMessage(String msg);

    void onFinish(String msg);

    void onError(OralEvaluationRequest request, ClientException clientException,
                 ServerException serverException, String response);

    void onVad();
}
