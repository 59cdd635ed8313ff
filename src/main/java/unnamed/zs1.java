package unnamed;

import java.net.Socket;
import javax.net.ServerSocketFactory;
import javax.net.SocketFactory;
import org.apache.commons.net.ProtocolCommandSupport;

/**
 * A client of a socket protocol: a is the open control socket, e and f make the data sockets;
 * b tells the command listeners that a reply came.
 */
public abstract class zs1 {
    public Socket a;
    public SocketFactory e = SocketFactory.getDefault();
    public ServerSocketFactory f = ServerSocketFactory.getDefault();
    public final ProtocolCommandSupport commandSupport = new ProtocolCommandSupport(this);

    public void b() {
        if (commandSupport.getListenerCount() > 0) {
            commandSupport.fireReplyReceived(0, "");
        }
    }
}
