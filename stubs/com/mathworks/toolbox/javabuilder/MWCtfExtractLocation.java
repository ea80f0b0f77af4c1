// Stands in for the MATLAB Runtime's javabuilder.jar.
package com.mathworks.toolbox.javabuilder;

public class MWCtfExtractLocation {
    public static final MWCtfExtractLocation EXTRACT_TO_CACHE =
        new MWCtfExtractLocation(System.getProperty("java.io.tmpdir") + "/mcrCache");

    public final String fPath;

    public MWCtfExtractLocation(String path) {
        fPath = path;
    }
}
