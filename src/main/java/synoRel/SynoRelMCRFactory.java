package synoRel;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.io.Serializable;

/**
 * Use the SynoRelMCRFactory class to create a new instance of the com.mathworks.toolbox.javabuilder.internal.MWMCR class.
 */
public class SynoRelMCRFactory implements Serializable {
    /**
     * This id and name are passed with every MCR created by this factory.
     */
    private static final String sComponentId = "synoRel_0d2e5a2a-aed4-463e-88f1-68f7b73c8471";
    private static final String sComponentName = "synoRel";
    /**
     * By default the archive is loaded through this class's class loader and extracted to the
     * cache.
     */
    private static final MWComponentOptions sDefaultComponentOptions = new MWComponentOptions(new Object[]{
        MWCtfExtractLocation.EXTRACT_TO_CACHE,
        new MWCtfClassLoaderSource(SynoRelMCRFactory.class),
    });

    private SynoRelMCRFactory() { }

  /**
     * Creates a new instance of the MWMCR class using the supplied options.
     * @param options The special options for creating the MWMCR instance.
     * @return com.mathworks.toolbox.javabuilder.internal.MWMCR.
     * @throws MWException An error has occurred during the function call.
     */
    public static MWMCR newInstance(MWComponentOptions options) throws MWException {
        // Only a missing archive source is filled in, from the defaults. The options are copied
        // first so the caller's object stays unchanged, and its other settings are kept.
        if (null == options.getCtfSource()) {
            options = new MWComponentOptions(options);
            options.setCtfSource(sDefaultComponentOptions.getCtfSource());
        }
        return MWMCR.newInstance(options, SynoRelMCRFactory.class, sComponentName, sComponentId, new int[]{9,10,0});
    }
  /**
     * Creates a new instance of the MWMCR class using the default options.
     * @return com.mathworks.toolbox.javabuilder.internal.MWMCR.
     * @throws MWException An error has occurred during the function call.
     */
    public static MWMCR newInstance() throws MWException {
        return newInstance(sDefaultComponentOptions);
    }
}
