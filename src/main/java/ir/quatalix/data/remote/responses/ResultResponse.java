package ir.quatalix.data.remote.responses;

import kotlin.jvm.internal.Intrinsics;

public class ResultResponse {
    private BaseResponse<String> result;

    /**
     * The constructor and setter both pass the value through Intrinsics.checkNotNullParameter before storing it.
     */
    public ResultResponse(BaseResponse<String> result) {
        Intrinsics.checkNotNullParameter(result, "result");
        this.result = result;
    }

    public final BaseResponse<String> getResult() {
        return this.result;
    }

    public final void setResult(BaseResponse<String> baseResponse) {
        Intrinsics.checkNotNullParameter(baseResponse, "<set-?>");
        this.result = baseResponse;
    }
}
