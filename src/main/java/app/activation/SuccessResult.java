package app.activation;

import java.util.List;

public final class SuccessResult extends Result {
    public final Object data;

    public SuccessResult(List list) {
        this.data = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuccessResult)) {
            return false;
        }
        SuccessResult otherSuccessResult = (SuccessResult) obj;
        return this.data.equals(otherSuccessResult.data);
    }

    @Override
    public final int hashCode() {
        return this.data.hashCode();
    }

    @Override
    public final String toString() {
        return "Success(data=" + this.data + ")";
    }
}
