// Stands in for the MATLAB Runtime's javabuilder.jar.
package com.mathworks.toolbox.javabuilder;

public class MWComponentOptions {
    private MWCtfSource fCtfSource;
    private MWCtfExtractLocation fExtractLocation = MWCtfExtractLocation.EXTRACT_TO_CACHE;

    public MWComponentOptions(Object[] options) {
        for (Object option : options) {
            if (option instanceof MWCtfSource) {
                fCtfSource = (MWCtfSource) option;
            } else if (option instanceof MWCtfExtractLocation) {
                fExtractLocation = (MWCtfExtractLocation) option;
            }
        }
    }

    public MWComponentOptions(MWComponentOptions options) {
        this(new Object[]{options.fCtfSource, options.fExtractLocation});
    }

    public MWCtfSource getCtfSource() {
        return fCtfSource;
    }

    public void setCtfSource(MWCtfSource ctfSource) {
        fCtfSource = ctfSource;
    }

    public MWCtfExtractLocation getExtractLocation() {
        return fExtractLocation;
    }
}
