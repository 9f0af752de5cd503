package com.rallaren.cameralibrary

import android.content.Context
import android.graphics.Rect
import android.media.Image
import android.os.Looper
import android.util.Size
import androidx.camera.camera2.internal.Camera2UseCaseConfigFactory
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraXConfig
import androidx.camera.core.DynamicRange
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.UseCase
import androidx.camera.core.impl.CameraConfigs
import androidx.camera.core.impl.CameraControlInternal
import androidx.camera.core.impl.CameraDeviceSurfaceManager
import androidx.camera.core.impl.CameraFactory
import androidx.camera.core.impl.CameraInfoInternal
import androidx.camera.core.impl.CameraInternal
import androidx.camera.core.impl.EncoderProfilesProvider
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.impl.Quirks
import androidx.camera.core.impl.StreamSpec
import androidx.camera.core.impl.SurfaceConfig
import androidx.camera.core.impl.SurfaceStreamSpecQueryResult
import androidx.camera.core.impl.Timebase
import androidx.camera.core.impl.UseCaseConfig
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.core.concurrent.CameraCoordinator
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.common.util.concurrent.ListenableFuture
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

/**
 * The host's camera for tests: CameraX runs on two fake cameras (back "0", front "1") instead of
 * camera2, and [show] gives a frame to the ImageAnalysis the app bound, through the analyzer and
 * executor the app set, as a camera's frame would reach it. Frames are YUV_420_888 built from
 * upright planes and sent with rotation 90, as from a portrait phone's sensor.
 */
class FakeCamera(private val context: Context) {

    private val attached = ArrayList<UseCase>()

    fun install() {
        val config = CameraXConfig.Builder()
            .setCameraFactoryProvider { _, _, _, _, _, _ -> proxy(CameraFactory::class.java, FactoryAnswers()) }
            .setDeviceSurfaceManagerProvider { _, _, _ -> proxy(CameraDeviceSurfaceManager::class.java, SurfaceAnswers()) }
            .setUseCaseConfigFactoryProvider { Camera2UseCaseConfigFactory(it) }
            .build()
        ProcessCameraProvider.configureInstance(config)
    }

    fun uninstall() {
        ProcessCameraProvider.shutdown().get(5, TimeUnit.SECONDS)
    }

    /** Hands one frame (upright planes, [w] x [h]) to the bound analyzer and waits for it. */
    fun show(w: Int, h: Int, luma: ByteArray, cb: ByteArray, cr: ByteArray) {
        // CameraX starts on its own threads; the app binds once the main thread hears of it.
        val deadline = System.currentTimeMillis() + 10_000
        while (synchronized(attached) { attached.none { it is ImageAnalysis } } && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val analysis = synchronized(attached) { attached.filterIsInstance<ImageAnalysis>().last() }
        val analyzer = field(analysis, "mSubscribedAnalyzer") as ImageAnalysis.Analyzer
        val executor = field(analysis, "mSubscribedAnalyzerExecutor") as Executor
        val frame = frame(w, h, luma, cb, cr)
        executor.execute { analyzer.analyze(frame) }
        (executor as ExecutorService).submit {}.get(10, TimeUnit.SECONDS)
    }

    private fun field(target: Any, name: String): Any? =
        ImageAnalysis::class.java.getDeclaredField(name).apply { isAccessible = true }.get(target)

    // The sensor buffer is the upright picture turned back by 90 degrees.
    private fun frame(w: Int, h: Int, luma: ByteArray, cb: ByteArray, cr: ByteArray): ImageProxy {
        val sw = h
        val sh = w
        fun sensor(upright: ByteArray, step: Int): ByteBuffer {
            val out = ByteArray((sw / step) * (sh / step))
            for (sy in 0 until sh step step) for (sx in 0 until sw step step) {
                out[(sy / step) * (sw / step) + sx / step] = upright[sx * w + (w - 1 - sy)]
            }
            return ByteBuffer.wrap(out)
        }
        val planes = arrayOf(plane(sensor(luma, 1), sw), plane(sensor(cb, 2), sw / 2), plane(sensor(cr, 2), sw / 2))
        val image = object : Image() {
            override fun getFormat() = 35
            override fun getWidth() = sw
            override fun getHeight() = sh
            override fun getTimestamp() = 0L
            override fun getTransform() = 0
            override fun getScalingMode() = 0
            override fun getPlanes() = planes
            override fun close() {}
        }
        val info = proxy(ImageInfo::class.java) { m, _ -> if (m.name == "getRotationDegrees") 90 else null }
        return proxy(ImageProxy::class.java) { m, _ ->
            when (m.name) {
                "getImage" -> image
                "getImageInfo" -> info
                "getWidth" -> sw
                "getHeight" -> sh
                "getFormat" -> 35
                "getCropRect" -> Rect(0, 0, sw, sh)
                else -> null
            }
        }
    }

    private fun plane(buffer: ByteBuffer, rowStride: Int) = object : Image.Plane() {
        override fun getRowStride() = rowStride
        override fun getPixelStride() = 1
        override fun getBuffer() = buffer
    }

    private inner class FactoryAnswers : (Method, Array<Any?>?) -> Any? {
        private val cameras = mapOf("0" to camera("0", CameraSelector.LENS_FACING_BACK), "1" to camera("1", CameraSelector.LENS_FACING_FRONT))
        override fun invoke(m: Method, args: Array<Any?>?): Any? = when (m.name) {
            "getCamera" -> cameras[args!![0]]
            "getAvailableCameraIds" -> cameras.keys
            "getCameraCoordinator" -> proxy(CameraCoordinator::class.java) { cm, _ ->
                if (cm.returnType == Int::class.javaPrimitiveType) CameraCoordinator.CAMERA_OPERATING_MODE_UNSPECIFIED else null
            }
            "getCameraPresenceSource" -> LiveDataObservable<Any>().apply { postValue(emptyList<Any>()) }
            else -> null
        }
    }

    private inner class SurfaceAnswers : (Method, Array<Any?>?) -> Any? {
        override fun invoke(m: Method, args: Array<Any?>?): Any? = when (m.name) {
            "transformSurfaceConfig" -> SurfaceConfig.create(SurfaceConfig.ConfigType.YUV, SurfaceConfig.ConfigSize.PREVIEW)
            "getSuggestedStreamSpecs" -> {
                @Suppress("UNCHECKED_CAST")
                val configs = args!![3] as Map<UseCaseConfig<*>, List<Size>>
                SurfaceStreamSpecQueryResult(configs.keys.associateWith {
                    StreamSpec.builder(Size(640, 480)).setDynamicRange(DynamicRange.SDR).build()
                }, emptyMap(), 30)
            }
            else -> null
        }
    }

    private fun camera(id: String, lensFacing: Int): CameraInternal {
        val state = LiveDataObservable<CameraInternal.State>().apply { postValue(CameraInternal.State.CLOSED) }
        lateinit var info: CameraInfoInternal
        info = proxy(CameraInfoInternal::class.java) { m, _ ->
            when (m.name) {
                "getCameraId" -> id
                "getLensFacing" -> lensFacing
                "getSensorRotationDegrees" -> 90
                "getSupportedResolutions", "getSupportedOutputSizes" -> listOf(Size(640, 480))
                "getCameraSelector" -> CameraSelector.Builder().requireLensFacing(lensFacing).build()
                "getImplementation" -> info
                "getSensorRect" -> Rect(0, 0, 640, 480)
                "getImplementationType" -> "androidx.camera.fake"
                else -> null
            }
        }
        // The empty control, over a sensor as large as the frames.
        val sensor = Rect(0, 0, 640, 480)
        val control = proxy(CameraControlInternal::class.java) { m, args ->
            if (m.name == "getSensorRect") sensor
            else m.invoke(CameraControlInternal.DEFAULT_EMPTY_INSTANCE, *(args ?: emptyArray()))
        }
        return proxy(CameraInternal::class.java) { m, args ->
            when (m.name) {
                "getCameraInfoInternal", "getCameraInfo" -> info
                "getCameraControlInternal", "getCameraControl" -> control
                "getCameraState" -> state
                "getExtendedConfig" -> CameraConfigs.defaultConfig()
                "attachUseCases" -> synchronized(attached) { attached.addAll(args!![0] as Collection<UseCase>) }.let { null }
                "detachUseCases" -> synchronized(attached) { attached.removeAll(args!![0] as Collection<UseCase>) }.let { null }
                else -> null
            }
        }
    }

    /** A plain answer by return type, for what the fake cameras need not tell. */
    private fun answer(m: Method): Any? = when {
        m.returnType == Boolean::class.javaPrimitiveType -> false
        m.returnType == Int::class.javaPrimitiveType -> 0
        m.returnType == Long::class.javaPrimitiveType -> 0L
        m.returnType == Float::class.javaPrimitiveType -> 0f
        Set::class.java.isAssignableFrom(m.returnType) ->
            if (m.name.contains("DynamicRange")) setOf(DynamicRange.SDR) else emptySet<Any>()
        List::class.java.isAssignableFrom(m.returnType) -> emptyList<Any>()
        Map::class.java.isAssignableFrom(m.returnType) -> emptyMap<Any, Any>()
        LiveData::class.java.isAssignableFrom(m.returnType) -> MutableLiveData<Any>()
        ListenableFuture::class.java.isAssignableFrom(m.returnType) -> Futures.immediateFuture(null)
        m.returnType == Quirks::class.java -> Quirks(emptyList())
        m.returnType == Timebase::class.java -> Timebase.UPTIME
        m.returnType == EncoderProfilesProvider::class.java -> EncoderProfilesProvider.EMPTY
        else -> null
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> proxy(type: Class<T>, answers: (Method, Array<Any?>?) -> Any?): T {
        val handler = InvocationHandler { p, m, args ->
            when {
                m.name == "equals" -> p === args!![0]
                m.name == "hashCode" -> System.identityHashCode(p)
                m.name == "toString" -> type.simpleName
                else -> answers(m, args)
                    ?: if (m.isDefault) InvocationHandler.invokeDefault(p, m, *(args ?: emptyArray())) else answer(m)
            }
        }
        return Proxy.newProxyInstance(type.classLoader, arrayOf(type), handler) as T
    }
}
