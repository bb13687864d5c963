package zh.studio.fishing;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
