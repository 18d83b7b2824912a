/*
 * Holds a single delegate object and an integer kind, and implements many unrelated callback
 * interfaces on top of them. Each override casts the delegate to the type it needs, so a caller
 * must build the instance with a delegate that matches the interface it will be called through.
 * The methods cover several jobs: chaining tasks, creating instances through reflection, encoding
 * a session event to bytes, opening a database helper, and posting a gzipped JSON batch over HTTP.
 * The kind field is read only by a(), to choose between a constructor and a class.
 */
package app.backend

import app.promo.banner.b1_2
import app.promo.banner.m2_2

import am.i1_2

import android.content.Context
import android.util.Log

import app.parser.ParserTask

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.encoders.EncodingException
import com.tradplus.ads.open.TradPlusSdk

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import mw.g0_2
import mw.m1_2

import np.e2_2
import np.i2_2
import np.n2_2

import wr.m0_2
import wr.n0_2

/**
 * Holds one delegate object; [kind] selects which of the implemented callbacks it serves.
 */
class TaggedDelegate(
    val delegate: Any?,
    val kind: Int,
) : hs.o_2, b4.j_2, a7.d_2, i2_2, Continuation<Any?, Any?>, SuccessContinuation<sr.g_2, sr.h_2>, sn.e_2,
    TradPlusSdk.TradPlusInitListener {

    /**
     * The listener argument is not stored, and the kind is fixed at 7.
     */
    constructor(owner: qq.d_2, listener: qq.h_2) : this(owner, 7)

    /**
     * Goes ahead only while source.a is empty and throws otherwise. It then waits for both an
     * already completed task and task1, and finishes by running the hls.a_2 step on the source's
     * executor.
     */
    override fun then(it: Task<Any?>): Any? {
        val source = (delegate as qq.d_2).d
        if (source.a.get() != null) {
            throw ClassCastException()
        }
        val task = Tasks.forResult<Any?>(null)
        val component = source.d.get() as eq.b_2?
        val executor = source.c
        val task1: Task<*>
        // With no component, task1 is already complete with null, so whenAll has nothing to wait
        // on. Otherwise impl.h is chained through m2_2 on impl.f, and qq.a_2 runs after it
        // succeeds.
        if (component == null) {
            task1 = Tasks.forResult<Any?>(null)
        } else {
            val impl = component as cq.b_2
            val continuation = m2_2(impl, 27)
            val task2 = impl.h.continueWithTask(impl.f, continuation)
            task1 = task2.onSuccessTask(executor, qq.a_2(source))
        }
        return Tasks.whenAll(task, task1)
            .onSuccessTask(executor, androidx.media3.exoplayer.hls.a_2(task, source, task1, 22))
    }

    /**
     * Ignores the input and returns a completed task whose result is the delegate.
     */
    override fun then(o: sr.g_2?): Task<sr.h_2> {
        return Tasks.forResult(delegate as sr.h_2)
    }

    /**
     * Kind 1 treats the delegate as a no-argument Constructor. Any other kind treats it as a Class
     * and passes it to hs.w_2.a.a. Each reflection failure is rethrown unchecked with a message
     * that names the target.
     */
    override fun a(): Any? {
        val target = delegate
        return when (kind) {
            1 -> {
                val constructor = target as Constructor<*>
                try {
                    constructor.newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException(
                        "Failed to invoke constructor '" + ks.c_2.b(constructor) + "' with no args",
                        e
                    )
                } catch (e2: InvocationTargetException) {
                    // Wraps the cause rather than the InvocationTargetException, so the stack
                    // trace shows the exception thrown inside the constructor itself.
                    throw RuntimeException(
                        "Failed to invoke constructor '" + ks.c_2.b(constructor) + "' with no args",
                        e2.cause
                    )
                } catch (e3: IllegalAccessException) {
                    ks.c_2.a
                    throw RuntimeException(
                        "Unexpected IllegalAccessException occurred (Gson 2.13.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                        e3
                    )
                }
            }

            else -> {
                val c1 = target as Class<*>
                try {
                    hs.w_2.a.a(c1)
                } catch (e: Exception) {
                    throw RuntimeException(
                        "Unable to create instance of " + c1 + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                        e
                    )
                }
            }
        }
    }

    /**
     * Encodes the event to a string with n0_2.b.n, logs the event type's name, and returns the
     * string's bytes in the charset jw.a_2.a.
     */
    override fun apply_2(o: Any?): Any? {
        val m = o as m0_2
        val encoded = n0_2.b.n(m)
        Log.d("FirebaseSessions", "Session Event Type: " + m.a.name)
        val bytes = encoded.toByteArray(jw.a_2.a)
        return bytes
    }

    /**
     * Completing the future is left to the b1_2 callback registered on the job. The returned
     * string is a label, not a result.
     */
    override fun attachCompleter(completer: b4.i_2): Any? {
        val job: m1_2 = delegate as g0_2
        job.i(
            b1_2(
                14,
                completer,
                job
            )
        )
        return "Deferred.asListenableFuture"
    }

    override fun b(c: a7.c_2): a7.e_2 {
        val context = delegate as Context
        val callback = c.e as a7.b_2
        val noBackupDirectory = c.a as String?
        return if (noBackupDirectory == null || noBackupDirectory.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        } else {
            b7.i_2(context, noBackupDirectory, callback, true, true)
        }
    }

    /**
     * Posts the gzipped JSON batch; connection failures map to 500 and encoding failures to 400.
     */
    @Throws(IOException::class)
    fun sendRequest(request: oj.b_2): tn.b_2 {
        val config = delegate as tn.c_2
        val tag = "TRuntime." + "CctTransportBackend"
        // Level 4 is Log.INFO. Request details are logged only when that level is enabled for the
        // tag.
        val loggable = Log.isLoggable(tag, 4)
        val url = request.b as URL?
        if (loggable) {
            Log.i(tag, String.format("Making request to: %s", url))
        }
        // Throws NullPointerException if the request carries no URL.
        val httpURLConnection = url!!.openConnection() as HttpURLConnection
        httpURLConnection.setConnectTimeout(30000)
        httpURLConnection.setReadTimeout(config.g)
        httpURLConnection.setDoOutput(true)
        // Automatic redirects are turned off so that a 301, 302 or 307 reaches the branch below,
        // which hands the Location header back to the caller.
        httpURLConnection.setInstanceFollowRedirects(false)
        httpURLConnection.setRequestMethod("POST")
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip")
        httpURLConnection.setRequestProperty("Content-Type", "application/json")
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = request.d as String?
        if (apiKey != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        // ConnectException and UnknownHostException are subclasses of IOException, so they must be
        // caught first. In the other order they would be reported as 400 instead of 500.
        try {
            httpURLConnection.getOutputStream().use { outputStream ->
                GZIPOutputStream(outputStream).use { gzip ->
                    val encoder = config.a
                    val batch = request.c as un.n_2?
                    val writer = BufferedWriter(OutputStreamWriter(gzip))
                    val encoderConfig = encoder.b as nq.d_2
                    val jsonContext = nq.e_2(
                        writer,
                        encoderConfig.a,
                        encoderConfig.b,
                        encoderConfig.c,
                        encoderConfig.d
                    )
                    jsonContext.h(batch)
                    jsonContext.j()
                    // The writer wraps the gzip stream but is never closed. Without this flush its
                    // buffered JSON would not reach gzip before the use block writes the gzip
                    // trailer.
                    jsonContext.b.flush()
                }
            }
        } catch (e: ConnectException) {
            i1_2.u(
                "CctTransportBackend",
                "Couldn't open connection, returning with 500",
                e
            )
            return tn.b_2(500, null, 0L)
        } catch (e2: UnknownHostException) {
            i1_2.u(
                "CctTransportBackend",
                "Couldn't open connection, returning with 500",
                e2
            )
            return tn.b_2(500, null, 0L)
        } catch (e3: EncodingException) {
            i1_2.u(
                "CctTransportBackend",
                "Couldn't encode request, returning with 400",
                e3
            )
            return tn.b_2(400, null, 0L)
        } catch (e4: IOException) {
            i1_2.u(
                "CctTransportBackend",
                "Couldn't encode request, returning with 400",
                e4
            )
            return tn.b_2(400, null, 0L)
        }
        // Runs outside the try, so an IOException raised while reading the status propagates as
        // the method declares.
        val responseCode = httpURLConnection.getResponseCode()
        val statusTag = "TRuntime." + "CctTransportBackend"
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", Integer.valueOf(responseCode)))
        }
        i1_2.s(
            "CctTransportBackend",
            "Content-Type: %s",
            httpURLConnection.getHeaderField("Content-Type")
        )
        i1_2.s(
            "CctTransportBackend",
            "Content-Encoding: %s",
            httpURLConnection.getHeaderField("Content-Encoding")
        )
        return if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            val headerField = httpURLConnection.getHeaderField("Location")
            tn.b_2(responseCode, URL(headerField), 0L)
        } else if (responseCode != 200) {
            tn.b_2(responseCode, null, 0L)
        } else {
            val inputStream: InputStream? = httpURLConnection.getInputStream()
            inputStream.use { rawStream ->
                val bodyStream =
                    if ("gzip" == httpURLConnection.getHeaderField("Content-Encoding")) {
                        GZIPInputStream(rawStream)
                    } else rawStream
                bodyStream.use { stream ->
                    val parsedValue = un.v_2.a(BufferedReader(InputStreamReader(stream))).a
                    return@use tn.b_2(responseCode, null, parsedValue)
                }
            }
        }
    }

    /**
     * Treats the second argument as a List and combines it with an e2_2 built from the owner's
     * state and the first argument.
     */
    override fun d(o: Any?, o1: Any?): Any? {
        val collection = o1 as Collection<*>
        val owner = delegate as n2_2
        val list = collection as List<*>
        val state = owner.f
        return np.w_2.A(list, e2_2(state, o))
    }

    fun addSessionSink() {
        val observer = delegate as st.n_2
        // The lock makes the read and reassignment of y1.l.h one step, so two concurrent calls
        // cannot each start from the same old list and drop the other's observer.
        synchronized(y1.l.c) { y1.l.h = dt.q_2.I0(y1.l.h as List<*>, observer) }
    }

    /**
     * Runs the delegate ParserTask once the TradPlus SDK reports that it has initialised.
     */
    override fun onInitSuccess() {
        val instance = wb.d_2.a
        (delegate as ParserTask).invoke()
    }
}
