package ir.quatalix.data.remote.responses;

import jc.h_2;

public class ResultResponse {
    private BaseResponse<String> result;

    /**
     * The constructor and setter both pass the value through h_2.f before storing it.
     */
    public ResultResponse(BaseResponse<String> result) {
        h_2.f(result, "result");
        this.result = result;
    }

    public final BaseResponse<String> getResult() {
        return this.result;
    }

    public final void setResult(BaseResponse<String> baseResponse) {
        h_2.f(baseResponse, "<set-?>");
        this.result = baseResponse;
    }
}
