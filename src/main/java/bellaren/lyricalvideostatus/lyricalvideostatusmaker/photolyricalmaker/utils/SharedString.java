/*
 * Constants only; each one names a SharedUtils entry, so renaming a constant makes values stored
 * under the old name unreachable.
 */
package bellaren.lyricalvideostatus.lyricalvideostatusmaker.photolyricalmaker.utils;

/**
 * Key names of the entries that SharedUtils stores: the remote-config key and encrypted APIs.
 */
public class SharedString {
    public static final String MYGST_KEY = "MYGST_KEY";
    public static final String MYGST_APIB = "MYGST_APIB";
    public static final String MYGST_APIV = "MYGST_APIV";
}
