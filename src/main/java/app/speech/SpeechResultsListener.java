/*
 * Handles Android speech recognition callbacks for a SpeechRecognizerController, acting only on
 * errors and final results; the other callbacks do nothing. Both paths fetch the owner's listener
 * through a Reference and skip delivery when the reference or its target is null. onResults pairs
 * recognized texts with confidence scores, logs the pairs, drops low-confidence texts and reports
 * the rest through onTagsUpdated.
 */
package app.speech;

import android.os.Bundle;
import android.speech.RecognitionListener;

import com.obleno.common.log.LogType;

import androidx.annotation.Nullable;

import app.analytics3.PlayerListener;
import app.logging.Logger2;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class SpeechResultsListener implements RecognitionListener {
    public final SpeechRecognizerController owner;

    public SpeechResultsListener(SpeechRecognizerController owner) {
        this.owner = owner;
    }

    @Override
    public final void onBeginningOfSpeech() {
    }

    @Override
    public final void onBufferReceived(@Nullable byte[] bytes) {
    }

    @Override
    public final void onEndOfSpeech() {
    }

    @Override
    public final void onError(int error) {
        Reference listenerRef = this.owner.getListener();
        if (listenerRef != null) {
            PlayerListener listener = (PlayerListener) listenerRef.get();
            if (listener != null) {
                // The recognizer's integer error code is forwarded unchanged as the event value.
                listener.onEvent(this.owner, error);
            }
        }
    }

    @Override
    public final void onEvent(int i, @Nullable Bundle bundle) {
    }

    @Override
    public final void onPartialResults(@Nullable Bundle bundle) {
    }

    @Override
    public final void onReadyForSpeech(@Nullable Bundle bundle) {
    }

    @Override
    public final void onResults(@Nullable Bundle bundle) {
        ArrayList texts = new ArrayList();
        ArrayList confidences = new ArrayList();
        if (bundle != null) {
            // These keys are the values of SpeechRecognizer.RESULTS_RECOGNITION and
            // CONFIDENCE_SCORES; a missing entry leaves the matching list empty.
            ArrayList stringArrayList = bundle.getStringArrayList("results_recognition");
            if (stringArrayList != null) {
                List results = CollectionsKt.toList(stringArrayList);
                if (results != null) {
                    texts.addAll(results);
                }
            }
            float[] floatArray = bundle.getFloatArray("confidence_scores");
            if (floatArray != null) {
                List<Float> scores = ArraysKt.toList(floatArray);
                if (scores != null) {
                    confidences.addAll(scores);
                }
            }
        }
        Logger2 logger = Logger2.INSTANCE;
        LogType logType = LogType.d;
        StringBuilder sb = new StringBuilder();
        sb.append("onResults ");
        // zip stops at the shorter list, so with three texts and two scores only two pairs are
        // logged.
        List pairs = CollectionsKt.zip(texts, confidences);
        sb.append(CollectionsKt.joinToString(pairs, ", ", "", "", -1, "...", null));
        logger.log(logType, "SpeechAlgorithm", sb.toString());
        // Keep results that are confident enough or carry no score (0.0).
        ArrayList filtered = new ArrayList();
        int i = 0;
        for (Object text : texts) {
            int next = i + 1;
            // The index can only turn negative through int overflow, which throws instead of
            // reading a wrong score.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            // The threshold is inclusive, and a text with no score at its index is kept: texts [a,
            // b, c, d] with scores [0.8, 0.3, 0.0] keep a, c and d.
            if (i >= confidences.size()
                    || ((Number) confidences.get(i)).floatValue() >= 0.6f
                    || ((Number) confidences.get(i)).floatValue() == 0.0f) {
                filtered.add(text);
            }
            i = next;
        }
        List accepted = CollectionsKt.toList(filtered);
        Reference listenerRef = this.owner.getListener();
        if (listenerRef != null) {
            PlayerListener listener = (PlayerListener) listenerRef.get();
            if (listener != null) {
                listener.onTagsUpdated(this.owner, accepted);
            }
        }
    }

    @Override
    public final void onRmsChanged(float rmsdB) {
    }
}
