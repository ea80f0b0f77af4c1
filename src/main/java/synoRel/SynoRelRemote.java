package synoRel;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

/**
 * The SynoRelRemote interface provides remote access to the MATLAB
 * {@code synoRel} function.
 */
public interface SynoRelRemote extends Poolable {
    /**
     * Invokes the {@code synoRel} MATLAB function.
     * @param nargout Number of out-parameters required
     * @param args Array of input parameters
     * @return Array of out-parameters
     * @throws RemoteException if an error has occurred during the function call.
     */
    public Object[] synoRel(int nargout, Object... args) throws RemoteException;
    /**
     * Lets callers of this interface release the instance. A failure is reported as
     * RemoteException, as with synoRel.
     */
    void dispose() throws RemoteException;
}
