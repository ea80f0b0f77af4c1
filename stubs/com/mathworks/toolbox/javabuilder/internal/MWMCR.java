// Stands in for the MATLAB Runtime's javabuilder.jar.
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class MWMCR implements Disposable {
    private static final String sOutputsMark = "--MWMCR outputs--";

    private final File fFolder;
    private boolean fDisposed;

    private MWMCR(File folder) {
        fFolder = folder;
    }

    public static MWMCR newInstance(MWComponentOptions options, Class<?> cls, String name, String id, int[] version)
            throws MWException {
        File folder = new File(options.getExtractLocation().fPath, id);
        try (InputStream ctf = options.getCtfSource().open(name)) {
            if (ctf == null) {
                throw new MWException("Cannot find the archive " + name + ".ctf");
            }
            folder.mkdirs();
            ZipInputStream zip = new ZipInputStream(ctf);
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                Files.copy(zip, new File(folder, entry.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            throw new MWException(e.toString());
        }
        return new MWMCR(folder);
    }

    public static List getRhsCompat(Object[] rhs, MWFunctionSignature signature) {
        return Arrays.asList(rhs);
    }

    public void invoke(List lhs, List rhs, MWFunctionSignature signature) throws MWException {
        if (rhs.size() > signature.fMaxInputs) {
            throw new MWException("Too many input arguments.");
        }
        if (lhs.size() > signature.fMaxOutputs) {
            throw new MWException("Too many output arguments.");
        }
        String text = run("o = cell(1, " + lhs.size() + "); " + (lhs.isEmpty() ? "" : "[o{:}] = ")
            + call(signature, rhs) + "disp('" + sOutputsMark + "'); for x = o printf('%d %d %d', ischar(x{1}), size(x{1}));"
            + " printf(' %.17g', x{1}); disp(''); end");
        int at = text.lastIndexOf(sOutputsMark);
        System.out.print(text.substring(0, at));
        String[] lines = text.substring(at).split("\n");
        for (int k = 0; k < lhs.size(); k++) {
            lhs.set(k, output(Arrays.stream(lines[k + 1].replace("Inf", "Infinity").split(" "))
                .mapToDouble(Double::parseDouble).toArray()));
        }
    }

    public void runMain(MWFunctionSignature signature, String[] args) throws MWException {
        System.out.print(run(call(signature, Arrays.asList((Object[]) args))));
    }

    /**
     * This only marks the instance as disposed: no runtime is released and the extracted files
     * stay on disk, unlike the library's dispose.
     */
    public void dispose() {
        fDisposed = true;
    }

    private static String call(MWFunctionSignature signature, List<Object> rhs) {
        return signature.fName + "(" + rhs.stream().map(MWMCR::literal).collect(Collectors.joining(", ")) + "); ";
    }

    private static String literal(Object value) {
        if (value instanceof String) {
            return "'" + ((String) value).replace("'", "''") + "'";
        }
        if (value instanceof double[]) {
            return Arrays.toString((double[]) value);
        }
        if (value instanceof double[][]) {
            return Arrays.stream((double[][]) value).map(Arrays::toString).collect(Collectors.joining(";", "[", "]"));
        }
        return String.valueOf(value);
    }

    /**
     * Outputs become double[][] or String here, whereas the library returns MWArray objects such
     * as MWNumericArray.
     */
    private static Object output(double[] values) {
        int rows = (int) values[1];
        if (values[0] == 1) {
            byte[] chars = new byte[values.length - 3];
            for (int i = 0; i < chars.length; i++) {
                chars[i] = (byte) values[i + 3];
            }
            return new String(chars, StandardCharsets.UTF_8);
        }
        double[][] matrix = new double[rows][(int) values[2]];
        for (int i = 3; i < values.length; i++) {
            matrix[(i - 3) % rows][(i - 3) / rows] = values[i];
        }
        return matrix;
    }

    private String run(String script) throws MWException {
        if (fDisposed) {
            throw new MWException("This instance is disposed.");
        }
        try {
            // The function runs as a script in a separate Octave process inside the extraction
            // folder, whereas the MATLAB Runtime executes the compiled archive itself.
            Process octave = new ProcessBuilder("octave-cli", "-f", "-H", "--eval", "Infinity = Inf; " + script)
                .directory(fFolder).redirectErrorStream(true).start();
            String text = new String(octave.getInputStream().readAllBytes());
            if (octave.waitFor() != 0) {
                throw new MWException(text.substring(text.indexOf("error: ") + 7).split("\n")[0]);
            }
            return text;
        } catch (IOException | InterruptedException e) {
            throw new MWException(e.toString());
        }
    }
}
