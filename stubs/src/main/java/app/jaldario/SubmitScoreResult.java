package app.jaldario;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.StatusResult;

/**
 * Stand-in for Play Games services: the result of submitting a score.
 */
public final class SubmitScoreResult extends StatusResult {

    public SubmitScoreResult(Status status) {
        super(status);
    }
}
