/*
 * Serves unrelated jobs through three shared fields whose meaning depends on the constructor:
 * buffer holds a byte array measured by remaining, an int array grown by push, or a Session
 * committed by flush. For HTTP, fetch classifies failures from fetchFollowingRedirects, which
 * opens a new HttpConnection per hop and passes size and count as its default connect and read
 * timeouts. Methods cast buffer to the type they need, so an instance must be used only the way
 * its constructor set it up.
 */
package app.http;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;

import body.BaseRequestBody;
import bridge.JsAction;
import callbacks.FlushListener;
import callbacks.Session;
import errors2.ResponseException;
import net.jalvovia.CallbackRequest;
import net.jalvovia.HttpMethod2;
import net.jalvovia.HttpRequest;
import net.jalvovia.RequestHolder;
import net.jalvovia.UploadFactory;
import text.StringResources;

public final class RetryingClient implements UploadFactory, FlushListener {
    public int count = 0;
    public int size;
    public Object buffer;

    /**
     * count starts at 0 and acts as the read position against the length kept in size.
     */
    public RetryingClient(byte[] data,int length){
        if(length >= 0){
            this.buffer = data;
            this.size = length;
        }else{
            throw new IllegalArgumentException(StringResources.format("invalid length: %d", length));
        }
    }

    public RetryingClient() {
        this.buffer = new RetryingClient[256];
        this.size = 0;
        this.count = 0;
    }

    public RetryingClient(int length) {
    }

    @Override
    public RequestHolder createUpload(HttpRequest httpRequest ,File file,JsAction jsAction) throws IOException{
        throw new IOException("not implement");
    }

    // number of bytes not yet consumed
    public int remaining(){
        // For a 10-byte array with size 8 and count 3 this returns 5; a null or empty array, size
        // 0, size larger than the array, or count at or past size all give 0.
        byte[] data = (byte[])this.buffer;
        if(!BaseRequestBody.isEmptyBytes(data)){
            int i = this.size;
            if(i != 0 && i <= data.length){
                int pos = this.count;
                if(pos < i){
                    return i - pos;
                }
            }
        }
        return 0;
    }

    public CallbackRequest fetch(HttpRequest httpRequest){
        try {
            IOException e = null;
            int i = 0;
            while(i < 1){
                try {
                    return fetchFollowingRedirects(httpRequest);
                }catch(Throwable th){
                    // Malformed URLs and ResponseException propagate unchanged; other throwables
                    // surface as IOException, wrapping those that are not already one.
                    if(th instanceof MalformedURLException){
                        throw th;
                    }
                    if(th instanceof ResponseException){
                        throw th;
                    }
                    if(th instanceof IOException){
                        e = (IOException)th;
                    }else{
                        e = new IOException(th);
                    }
                    if(i >= 0){
                        throw e;
                    }
                    i ++;
                }
            }
            throw e == null ? new IOException(StringResources.format("max retry for: %s", httpRequest.url)) : e;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public CallbackRequest fetchFollowingRedirects(HttpRequest httpRequest){
        try {
            URL url = httpRequest.url;
            int i = 0;
            HttpRequest request2 = httpRequest;
            while(true){
                // A fresh connection per hop: the caller's original request rides along for the
                // result, while request2 is the hop actually sent.
                HttpConnection connection = new HttpConnection(httpRequest, request2, this.size, this.count);
                try{
                    CallbackRequest callbackRequest = connection.execute();
                    int i2 = callbackRequest.statusCode;
                    // Any status outside 300 to 399, including 4xx and 5xx, is returned as is.
                    if(i2 < 300 || i2 > 399){
                        return callbackRequest;
                    }
                    // The Location header is resolved against the current hop's URL, so relative
                    // redirects chain from wherever the last hop went.
                    URL location = callbackRequest.headers.resolveLocation(request2.url);
                    if(location == null){
                        throw new ResponseException("redirect failed, not get location");
                    }
                    HttpMethod2 b2 = null;
                    // 303 switches the next hop to GET, whose body HttpConnection then drops;
                    // other redirect codes keep the method, headers and body.
                    if(i2 == 303){
                        b2 = HttpMethod2.Get;
                    }
                    if(b2 == null){
                        b2 = request2.method;
                    }
                    request2 = new HttpRequest(location, b2, request2.headers, request2.body, request2.requireOK, 0);
                    i ++;
                    // i counts redirects followed, so ten are allowed and the eleventh 3xx reply
                    // throws.
                    if(i > 10){
                        throw new ResponseException(StringResources.format("redirect times: %d for: %s", i, url));
                    }
                }finally{
                    StringResources.closeQuietly(connection);
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // appends a zeroed pair of ints, growing the array when fewer than three slots are left
    public void push(){
        int[] array0 = (int[])this.buffer;
        int free = array0.length - this.size;
        if(free <= 2){
            // A length-8 array with size 6 has 2 free slots, so it is copied into a length-20
            // array before indexes 6 and 7 are zeroed; count then equals the number of pairs
            // pushed.
            int[] array = new int[(array0.length + free) * 2];
            System.arraycopy(array0,0,array,0,this.size);
            this.buffer = array;
        }
        int i = this.size;
        ((int[])this.buffer)[i] = 0;
        ((int[])this.buffer)[i + 1] = 0;
        this.size = i + 2;
        this.count += 1;
    }

    @Override
    public void flush(){
        Session session = (Session)this.buffer;
        // Nothing is committed while the AtomicBoolean reached through
        // session.adUnitList.settingsItems is true.
        if(((AtomicBoolean)session.adUnitList.settingsItems).get()){
            return;
        }
        session.commit(this.size,this.count);
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable, checked or not, is thrown unchanged;
        // the RuntimeException return type only lets callers write throw sneakyThrow(th), and the
        // method never returns.
        throw (T) thrown;
    }
}
