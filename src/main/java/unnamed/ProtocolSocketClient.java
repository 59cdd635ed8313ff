package unnamed;

import java.net.Socket;
import javax.net.ServerSocketFactory;
import javax.net.SocketFactory;
import org.apache.commons.net.ProtocolCommandSupport;

/**
 * A client of a socket protocol: socket is the open control socket, socketFactory and
 * serverSocketFactory make the data sockets; fireReplyReceived tells the command listeners that a
 * reply came.
 */
public abstract class ProtocolSocketClient {
    public Socket socket;
    public SocketFactory socketFactory = SocketFactory.getDefault();
    public ServerSocketFactory serverSocketFactory = ServerSocketFactory.getDefault();
    public final ProtocolCommandSupport commandSupport = new ProtocolCommandSupport(this);

    public void fireReplyReceived() {
        if (commandSupport.getListenerCount() > 0) {
            commandSupport.fireReplyReceived(0, "");
        }
    }
}
