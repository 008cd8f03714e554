/*
 * Runs one of two no-argument jobs, chosen by the constructor used. The Function1/MineItem
 * constructor sets kind 0, which just passes the MineItem to the function. The tb.n/tb.r
 * constructor sets kind 1, which drives the reader until it stops and then closes the connection
 * with error codes showing whether reading ended normally or with an IOException.
 */
package app.cytelor.ui;

import java.io.IOException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class Http2ReaderTask implements Function0 {
    public final int kind;
    /**
     * For kind 0 this field holds the Function1 and connection holds the MineItem, despite the
     * names.
     */
    public final Object reader;
    public final Object connection;

    public Http2ReaderTask(Function1 reader, MineItem connection) {
        this.kind = 0;
        this.reader = reader;
        this.connection = connection;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    ((Function1) this.reader).invoke((MineItem) this.connection);
                    return v8.z.a;
                }
            default:
                {
                    tb.n connection = (tb.n) this.connection;
                    tb.r reader = (tb.r) this.reader;
                    // INTERNAL_ERROR stays in place if a throwable other than IOException escapes.
                    // The finally block then closes with these codes and a null exception, and the
                    // throwable propagates.
                    tb.b connectionErrorCode = tb.b.INTERNAL_ERROR;
                    tb.b streamErrorCode = tb.b.INTERNAL_ERROR;
                    IOException exception = null;
                    try {
                        // The first call passes true and must succeed. The loop then repeats calls
                        // with false until one returns false, which counts as a normal end and
                        // selects NO_ERROR and CANCEL.
                        if (!reader.a(true, this)) {
                            throw new IOException("Required SETTINGS preface not received");
                        }
                        while (reader.a(false, this)) {
                        }
                        connectionErrorCode = tb.b.NO_ERROR;
                        streamErrorCode = tb.b.CANCEL;
                    } catch (IOException e) {
                        exception = e;
                        connectionErrorCode = tb.b.PROTOCOL_ERROR;
                        streamErrorCode = tb.b.PROTOCOL_ERROR;
                    } finally {
                        // Close with codes that match how reading ended, then release the reader.
                        connection.a(connectionErrorCode, streamErrorCode, exception);
                        mb.j_2.b(reader);
                    }
                    return v8.z.a;
                }
        }
    }

    public Http2ReaderTask(tb.n connection, tb.r reader) {
        this.kind = 1;
        this.connection = connection;
        this.reader = reader;
    }
}
