package app.activation;

public abstract class LogTags {
    public static final AppLogger mainTag = new AppLogger("BY-TELL-ME_WHY");
    public static final AppLogger netTag = new AppLogger("BY-TELL-ME_WHY-NET");
    public static final AppLogger reportTag = new AppLogger("BY-TELL-ME_WHY-REPORT");

    public static final AppLogger getNetTag() {
        return netTag;
    }
}
