// Stand-in for Tencent SOE oral evaluation (com.tencent.cloud.soe.audio.data.TAIDataSource): where
// the evaluation takes audio from (true: the SDK's own recorder).
package com.tencent.cloud.soe.audio.data;

public class TAIDataSource {
    private final boolean useInnerRecorder;

    public TAIDataSource(boolean useInnerRecorder) {
        this.useInnerRecorder = useInnerRecorder;
    }

    public boolean isUseInnerRecorder() {
        return useInnerRecorder;
    }
}
