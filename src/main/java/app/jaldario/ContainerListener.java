package app.jaldario;

import android.content.res.Configuration;

/**
 * Calls the container makes on its listeners as the host activity's lifecycle goes on.
 */
public interface ContainerListener {

    void onStarted();

    void onRestarted();

    void onResumed();

    void onPaused();

    void onStopped();

    void onDestroyed();

    void onConfigurationChanged(Configuration config);

    /**
     * Every listener gets every activity result, so each must ignore request codes it did not
     * start.
     */
    void onActivityResult(int requestCode, int responseCode);
}
