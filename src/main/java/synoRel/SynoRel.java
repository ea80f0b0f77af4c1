package synoRel;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The SynoRel class provides a Java interface to the MATLAB
 * {@code synoRel} function of the {@code synoRel} component.
 * <p>
 * Call the <tt>dispose</tt> method to unload the functions and free the memory
 * when you are done with this class.
 */
public class SynoRel extends MWComponentInstance<SynoRel> implements Serializable {
    /**
     * All live instances of this class, so that they can be disposed together.
     */
    private static final Set<Disposable> sInstances = new HashSet<>();

    /**
     * The signature of the {@code synoRel} function: up to 10 outputs, 5 inputs.
     */
    private static final MWFunctionSignature sSynoRelSignature = new MWFunctionSignature(10, false, "synoRel", 5, false);

    /**
     * Private constructor used by the public constructors.
     * @param mcr The MCR used for creating the SynoRel instance.
     * @throws MWException if an MWException is thrown.
     */
    private SynoRel(MWMCR mcr) throws MWException {
        // The instance is registered only after super(mcr) returns, so a constructor that throws
        // never leaves an entry in sInstances.
        super(mcr);
        // HashSet is not thread-safe. Every access to sInstances locks SynoRel.class, the same
        // lock used by dispose and disposeAllInstances.
        synchronized (SynoRel.class) {
            sInstances.add(this);
        }
    }
    
    /**
     * Zero-input constructor.
     * @throws MWException if an error has occurred during the function call.
     */
    public SynoRel() throws MWException {
        this(SynoRelMCRFactory.newInstance());
    }

    /**
     * One directory serves as both the place the .ctf archive is read from and the place it is
     * extracted to.
     */
    private static MWComponentOptions getPathToComponentOptions(String path) {
        return new MWComponentOptions(new Object[]{
            new MWCtfExtractLocation(path),
            new MWCtfDirectorySource(path),
        });
    }

    /**
     * Creates an instance using the .ctf archive in the given directory.
     * @param path Path to directory that contains the .ctf archive
     * @throws MWException if an error has occurred during the function call.
     */
    public SynoRel(String path) throws MWException {
        this(SynoRelMCRFactory.newInstance(getPathToComponentOptions(path)));
    }
    
    /**
     * Creates an instance using the given component options.
     * @param options The special options for creating the component.
     * @throws MWException if an error has occurred during the function call.
     */
    public SynoRel(MWComponentOptions options) throws MWException {
        this(SynoRelMCRFactory.newInstance(options));
    }

    /**
     * Frees native resources associated with this object.
     * Failure to call <tt>dispose</tt> will result in ever-increasing memory 
     * usage. After calling <tt>dispose</tt>, the object must no longer be
     * referenced.
     */
    @Override
    public void dispose() {
        // The finally block removes this instance from the registry even if super.dispose()
        // throws, so disposeAllInstances will not try it again.
        try {
        super.dispose();
        } finally {
            synchronized (SynoRel.class) {
                sInstances.remove(this);
            }
        }
    }

    /**
     * Runs the component's main entry point with the given arguments.
     * @param args An array of strings.
     */
    public static void main(String[] args) {
        // Every Throwable, including Errors, is caught and printed here, so main returns normally
        // instead of propagating the failure.
        try {
            MWMCR mcr = SynoRelMCRFactory.newInstance();
            mcr.runMain(sSynoRelSignature, args);
            mcr.dispose();
        } catch (Throwable exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Call dispose() on all the live instances of this class
     */
    public static void disposeAllInstances() {
        synchronized (SynoRel.class) {
            // The loop runs over a copy because each dispose() removes itself from sInstances, and
            // iterating the live set would throw ConcurrentModificationException. The lock is
            // reentrant, so the nested synchronized block in dispose does not deadlock.
            for (Disposable instance : sInstances.toArray(new Disposable[0])) {
                instance.dispose();
            }
            sInstances.clear();
        }
    }

    /**
     * Invokes the {@code synoRel} MATLAB function.
     * @param lhs List to contain output arguments
     * @param rhs List to contain input arguments
     * @throws MWException if an error has occurred during the function call.
     */
    public void synoRel(List lhs, List rhs) throws MWException {
        fMCR.invoke(lhs, rhs, sSynoRelSignature);
    }
    
    /**
     * Invokes the {@code synoRel} MATLAB function.
     * @param lhs Array to contain output arguments
     * @param rhs Array to contain input arguments
     * @throws MWException if an error has occurred during the function call.
     */
    public void synoRel(Object[] lhs, Object[] rhs) throws MWException {
        // Arrays.asList returns views backed by the arrays, so any output stored through the list
        // lands in the caller's lhs array.
        fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sSynoRelSignature);
    }
    
    /**
     * Invokes the {@code synoRel} MATLAB function.
     * @param nargout Number of out-parameters required
     * @param rhs Array of input parameters
     * @return Array of out-parameters
     * @throws MWException if an error has occurred during the function call.
     */
    public Object[] synoRel(int nargout, Object... rhs) throws MWException {
        // The returned array has exactly nargout slots, which invoke fills. A negative nargout
        // throws NegativeArraySizeException, and the signature allows at most 10 outputs.
        Object[] lhs = new Object[nargout];
        fMCR.invoke(Arrays.asList(lhs), MWMCR.getRhsCompat(rhs, sSynoRelSignature), sSynoRelSignature);
        return lhs;
    }
}
