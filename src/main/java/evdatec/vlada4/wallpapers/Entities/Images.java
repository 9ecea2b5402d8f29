package evdatec.vlada4.wallpapers.Entities;

public class Images {

    /**
     * This folder has eight entries, and the next four arrays hold seven, six, six and six.
     */
    public static final String[] VladWallpapers1 = new String[]{
            "VladWallpapers1/1.png", "VladWallpapers1/2.png", "VladWallpapers1/3.png", "VladWallpapers1/4.png",
            "VladWallpapers1/5.png", "VladWallpapers1/6.png", "VladWallpapers1/7.png", "VladWallpapers1/8.png",
    };
    public static final String[] VladWallpapers2 = new String[]{
            "VladWallpapers2/1.png", "VladWallpapers2/2.png", "VladWallpapers2/3.png", "VladWallpapers2/4.png",
            "VladWallpapers2/5.png", "VladWallpapers2/6.png", "VladWallpapers2/7.png",
    };
    public static final String[] VladWallpapers3 = new String[]{
            "VladWallpapers3/1.png", "VladWallpapers3/2.png", "VladWallpapers3/3.png", "VladWallpapers3/4.png",
            "VladWallpapers3/5.png", "VladWallpapers3/6.png",
    };
    public static final String[] VladWallpapers4 = new String[]{
            "VladWallpapers4/1.png", "VladWallpapers4/2.png", "VladWallpapers4/3.png", "VladWallpapers4/4.png",
            "VladWallpapers4/5.png", "VladWallpapers4/6.png",
    };
    public static final String[] VladWallpapers5 = new String[]{
            "VladWallpapers5/1.png", "VladWallpapers5/2.png", "VladWallpapers5/3.png", "VladWallpapers5/4.png",
            "VladWallpapers5/5.png", "VladWallpapers5/6.png",
    };

}
