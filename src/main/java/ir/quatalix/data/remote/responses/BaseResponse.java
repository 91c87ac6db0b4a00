/*
 * Generic result envelope: a success flag, one typed value, and separate lists of error and
 * warning strings with a flag for whether warnings exist.
 */
package ir.quatalix.data.remote.responses;

import java.util.List;

public class BaseResponse<T> {

    /**
     * Both lists start null, unlike the items list of BaseListResponseWrapper, so callers need a
     * null check before iterating.
     */
    private List<String> errors;

    /**
     * Stored on its own, and nothing keeps this flag in agreement with the warnings list.
     */
    private boolean hasWarnings;

    private boolean isSuccess;

    private T value;

    private List<String> warnings;

    public final List<String> getErrors() {
        return this.errors;
    }

    public final boolean getHasWarnings() {
        return this.hasWarnings;
    }

    public final T getValue() {
        return this.value;
    }

    public final List<String> getWarnings() {
        return this.warnings;
    }

    /**
     * The getter is named isSuccess and the setter setSuccess, and both use the isSuccess field.
     */
    public final boolean isSuccess() {
        return this.isSuccess;
    }

    public final void setErrors(List<String> errors) {
        this.errors = errors;
    }

    public final void setHasWarnings(boolean hasWarnings) {
        this.hasWarnings = hasWarnings;
    }

    public final void setSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public final void setValue(T value) {
        this.value = value;
    }

    public final void setWarnings(List<String> warnings) {
        this.warnings = warnings;
    }
}
