/*
 * Tests the SynoRel wrapper against a small archive that writeArchive builds once before any test
 * runs. The archive is a zip named synoRel.ctf, placed in the folder that holds the compiled test
 * class. It holds one function that displays its first input, raises an error on a negative one,
 * and returns a sum, a transpose and the text 'ok'. Each test calls that function through SynoRel
 * in a different way and checks the returned matrices, the printed text or the error message. The
 * tests share only the static folder path, so writeArchive must run before them.
 */
package synoRel;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.remoting.RemoteProxy;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.*;

public class SynoRelTest {
    private static String sFolder;

    @BeforeClass
    public static void writeArchive() throws Exception {
        // The folder comes from the class file's own URL, so the archive sits next to this class
        // and can also be found by a class-path lookup made relative to it.
        sFolder = new File(SynoRelTest.class.getResource("SynoRelTest.class").toURI()).getParent();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(sFolder + "/synoRel.ctf"))) {
            zip.putNextEntry(new ZipEntry("synoRel.m"));
            zip.write(("function [s, t, c] = synoRel(a, b)\ndisp(a)\nif a < 0, error('negative input'), end\n"
                + "s = a + sum(b(:)); t = b'; c = 'ok';\n").getBytes());
        }
    }

    @Test
    public void callsInTheThreeForms() throws MWException {
        SynoRel synoRel = new SynoRel(sFolder);
        // The leading 3 asks for three outputs: with a = 2 and b = [1 2; 3 4], s = 2 + 10 = 12,
        // and t is the transpose.
        Object[] outputs = synoRel.synoRel(3, 2, new double[][]{{1, 2}, {3, 4}});
        assertArrayEquals(new double[][]{{12}}, (double[][]) outputs[0]);
        assertArrayEquals(new double[][]{{1, 3}, {2, 4}}, (double[][]) outputs[1]);
        assertEquals("ok", outputs[2]);
        Object[] lhs = new Object[1];
        // In the array form the length of lhs sets the output count, so only s comes back: 2.5 + 1
        // + 2 = 5.5.
        synoRel.synoRel(lhs, new Object[]{2.5, new double[]{1, 2}});
        assertArrayEquals(new double[][]{{5.5}}, (double[][]) lhs[0]);
        List list = Arrays.asList(new Object[2]);
        // In the list form, the second slot gets t; b is the row [1 2], so t is the column [1; 2].
        synoRel.synoRel(list, Arrays.asList(1, new double[]{1, 2}));
        assertArrayEquals(new double[][]{{1}, {2}}, (double[][]) list.get(1));
    }

    @Test
    public void readsTheClassPathArchive() throws MWException {
        for (SynoRel synoRel : new SynoRel[]{new SynoRel(), new SynoRel(new MWComponentOptions(new Object[0]))}) {
            // Neither constructor is given a folder, yet both must find the archive; with one
            // output, 1 + 2 = 3.
            assertArrayEquals(new double[][]{{3}}, (double[][]) synoRel.synoRel(1, 1, 2)[0]);
        }
    }

    @Test
    public void mainPrintsWhatTheFunctionDisplays() {
        // Standard output is captured and then restored before the assert, so a failing comparison
        // still prints normally.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        SynoRel.main(new String[]{"hello", "2"});
        System.setOut(out);
        assertEquals("hello\n", printed.toString());
    }

    @Test
    public void refusesBadCalls() throws Exception {
        SynoRel synoRel = new SynoRel(sFolder);
        // Six inputs follow the output count, more than the two the function declares.
        assertEquals("Too many input arguments.",
            assertThrows(MWException.class, () -> synoRel.synoRel(1, 1, 2, 3, 4, 5, 6)).getMessage());
        // This asks for 11 outputs from a function that has three.
        assertEquals("Too many output arguments.",
            assertThrows(MWException.class, () -> synoRel.synoRel(11, 1, 2)).getMessage());
        // The message is the text of the function's own error call.
        assertEquals("negative input", assertThrows(MWException.class, () -> synoRel.synoRel(1, -1, 2)).getMessage());
        // This parent folder is expected to hold no synoRel.ctf, so construction must fail with a
        // message naming it.
        String empty = new File(sFolder).getParent();
        assertTrue(assertThrows(MWException.class, () -> new SynoRel(empty)).getMessage().contains("synoRel.ctf"));
    }

    @Test
    public void disposeAllInstancesDisposesEachInstance() throws MWException {
        SynoRel[] instances = {new SynoRel(sFolder), new SynoRel(sFolder)};
        SynoRel.disposeAllInstances();
        for (SynoRel synoRel : instances) {
            assertThrows(MWException.class, () -> synoRel.synoRel(1, 1, 2));
        }
    }

    @Test
    public void callsThroughRemoteProxy() throws Exception {
        // Exported RMI stubs then name the loopback address.
        System.setProperty("java.rmi.server.hostname", "127.0.0.1");
        SynoRelRemote remote = RemoteProxy.newProxyFor(new SynoRel(sFolder), SynoRelRemote.class, false);
        assertArrayEquals(new double[][]{{3}}, (double[][]) remote.synoRel(1, 1, 2)[0]);
        remote.dispose();
        // After dispose, the failure reaches the caller as a RemoteException rather than an
        // MWException.
        assertThrows(RemoteException.class, () -> remote.synoRel(1, 1, 2));
    }
}
