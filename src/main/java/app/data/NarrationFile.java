/*
 * Pairs each of two constants with a fixed JSON file name string.
 */
package app.data;

/*
 * Bundled narration asset files.
 */
public enum NarrationFile {
    CHARITY("narrations-charity.json"),
    HIFZ("narrations-hifz.json");

    public final String fileName;

    NarrationFile(String fileName) {
        this.fileName = fileName;
    }
}
