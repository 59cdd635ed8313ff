package com.ralnevio.documentreader.demo.report;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URI;
import java.util.Arrays;

import unnamed.AddressUtils;
import unnamed.FtpClient;
import unnamed.ReportData;
import unnamed.StoppableWorker;
import unnamed.WorkContext;

/**
 * The background work that sends an anonymous report: the files of the report's folder (the
 * "dirName" of its input) go over FTP to the report server that the setting "reportServerUrl" of
 * the app's preferences names (ftp://[user[:password]@]host[:port][/folder]; anonymous without a
 * user), into a folder of the report's name. Without a server, or when the server refuses a step,
 * the work fails and the report stays in its folder.
 */
public final class ReportWorker extends StoppableWorker {
    public ReportWorker(Context context, WorkContext parameters) {
        super(context, parameters);
    }

    /** Returns the number of files sent. */
    @Override
    public Object doWork() throws IOException {
        File folder = new File((String) ((ReportData) parameters.workSpec.inputData).values.get("dirName"));
        String server = context.getSharedPreferences("preferences", Context.MODE_PRIVATE).getString("reportServerUrl", null);
        if (server == null || !folder.isDirectory()) {
            throw new IOException(server == null ? "No report server is set" : "No report folder " + folder);
        }
        URI uri = URI.create(server);
        FtpClient client = new FtpClient();
        int greeting = client.connect(uri.getHost(), uri.getPort() > 0 ? uri.getPort() : 21);
        try {
            check(client, greeting);
            String[] user = uri.getUserInfo() != null ? uri.getUserInfo().split(":", 2) : new String[]{"anonymous"};
            int reply = client.sendCommand("USER", user[0]);
            if (reply == 331) {
                reply = client.sendCommand("PASS", user.length > 1 ? user[1] : "");
            }
            check(client, reply);
            check(client, client.sendCommand("TYPE", "I"));
            // binary transfers over a passive data connection
            client.transferMode = 2;
            client.dataConnectionMode = 2;
            String root = uri.getPath() == null ? "" : uri.getPath().replaceAll("/+$", "");
            return upload(client, folder, root.isEmpty() ? folder.getName() : root + "/" + folder.getName());
        } finally {
            try {
                client.sendCommand("QUIT", null);
            } catch (IOException ignored) {
                // the reply to QUIT does not matter; the socket closes below
            } finally {
                client.socket.close();
            }
        }
    }

    private static void check(FtpClient client, int reply) throws IOException {
        if (!AddressUtils.isSuccess(reply)) {
            throw new IOException("The report server refused: " + client.replyLines);
        }
    }

    /** Sends the files of dir into remoteDir, which it makes first (one that is there already is fine). */
    private static int upload(FtpClient client, File dir, String remoteDir) throws IOException {
        client.sendCommand("MKD", remoteDir);
        File[] files = dir.listFiles();
        Arrays.sort(files);
        int sent = 0;
        for (File file : files) {
            String remote = remoteDir + "/" + file.getName();
            if (file.isDirectory()) {
                sent += upload(client, file, remote);
                continue;
            }
            try (FileInputStream input = new FileInputStream(file)) {
                if (!client.storeFile(remote, input)) {
                    throw new IOException("The report server refused " + remote + ": " + client.replyLines);
                }
            }
            sent++;
        }
        return sent;
    }
}
