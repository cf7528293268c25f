package id.brilera.angelachibalonzamusiclyrics.utility;

public class Utils {

    public static String getLyricFileName(int indexOfMusic) {
        StringBuilder name = new StringBuilder("file:///android_asset/");
        name.append("lyrics_");
        name.append(indexOfMusic);
        name.append(".html");
        return name.toString();
    }

    public static String getBioAssetName() {
        final StringBuilder bioAsset = new StringBuilder("file:///android_asset/");
        bioAsset.append("biography.html");
        return bioAsset.toString();
    }
}
