package app.ads3;

/** A shown ad material (image, video or a network's media view) that follows its page's pause, resume and release. */
public interface MaterialLifecycle {
    void pauseMaterial();

    void resumeMaterial();

    void releaseMaterial();
}
