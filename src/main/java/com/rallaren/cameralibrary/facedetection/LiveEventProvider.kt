package com.rallaren.cameralibrary.facedetection

/**
 * Hands the liveness events found by FaceAnalyzer (a blink, a smile) to the face scanner screen.
 */
object LiveEventProvider {

    class LivenessEvent {

        enum class Type { Blink, Smile }

        private var eventType: Type? = null

        val type: Type?
            get() = eventType

        fun setType(type: Type) {
            eventType = type
        }
    }

    private val listeners = ArrayList<(LivenessEvent) -> Unit>()

    @JvmStatic
    fun post(event: LivenessEvent) {
        // Iterates over a copy, so a listener may unsubscribe during post without a
        // ConcurrentModificationException.
        listeners.toList().forEach { it(event) }
    }

    fun subscribe(listener: (LivenessEvent) -> Unit) {
        // The same lambda added twice is called twice; unsubscribe removes only one entry.
        listeners.add(listener)
    }

    fun unsubscribe(listener: (LivenessEvent) -> Unit) {
        listeners.remove(listener)
    }
}
