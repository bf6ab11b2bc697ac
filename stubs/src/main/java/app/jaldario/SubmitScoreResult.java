package app.jaldario;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.o;

/**
 * Stand-in for Play Games services: the result of submitting a score.
 */
public final class SubmitScoreResult implements o {
    private final Status status;

    public SubmitScoreResult(Status status) {
        this.status = status;
    }

    @Override
    public Status b() {
        return status;
    }
}
