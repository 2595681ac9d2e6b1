/*
 * Runs one small deferred action, chosen by kind, on the target passed in. Kind 0 clears the
 * activity's printing flag after a print job. Kind 2 empties a reference queue and posts the next
 * check. Kind 3 emits lifecycle pause and stop events. The other kinds call a single method on the
 * target. The target must match the type that its kind casts to, or run throws ClassCastException.
 */
package app.printing;

import C.i_2;
import C.l_2;

import Y.j_2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.m_2;

import co.ke.vega.pos.MainActivity;

import io.flutter.plugin.platform.q_2;

import java.util.HashMap;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class DeferredActionTask implements Runnable {

    /**
     * Selects the branch in run; any value other than 0 to 3 falls to the default branch.
     */
    public final int kind;
    public final Object target;

    public DeferredActionTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // The print job posts this from its finally block, so the flag is cleared after
            // success, failure and timeout alike.
            case 0:
                ((MainActivity) this.target).printing = false;
                return;
            case 1:
                ((N.c_2) this.target).b.e.prefetchDefaultFontManager();
                return;
            case 2:
                Y.d_2 instanceManager = (Y.d_2) this.target;
                // While j is set, nothing is drained and no further check is posted.
                if (instanceManager.j) {
                    return;
                }
                // Drop every instance whose weak reference has been cleared and tell Dart to release it
                while (true) {
                    Y.c_2 weakReferenceEntry = (Y.c_2) instanceManager.e.poll();
                    if (weakReferenceEntry == null) {
                        // Once the queue is empty, instanceManager.h is posted again after k
                        // milliseconds, so draining repeats periodically.
                        instanceManager.g.postDelayed(instanceManager.h, instanceManager.k);
                        return;
                    }
                    HashMap weakReferences = instanceManager.f;
                    if (weakReferences instanceof KMappedMarker) {
                        TypeIntrinsics.throwCce(weakReferences, "kotlin.collections.MutableMap");
                        throw null;
                    }
                    // Entries with no recorded identifier are skipped; known ones are removed from
                    // c and d before the removal message is sent.
                    Long identifier = (Long) weakReferences.remove(weakReferenceEntry);
                    if (identifier != null) {
                        instanceManager.c.remove(identifier);
                        instanceManager.d.remove(identifier);
                        l_2 instanceApi = instanceManager.a;
                        long identifierValue = identifier;
                        Y.g_2 instanceManagerApi = (Y.g_2) instanceApi.c;
                        j_2 removeReply = new j_2(identifierValue);
                        new i_2(instanceManagerApi.a, "dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference", Y.g_2.b.a()).g(CollectionsKt.listOf(identifier), new ChannelReply(4, removeReply));
                    }
                }
            case 3:
                m_2 lifecycleDispatcher = (m_2) this.target;
                androidx.lifecycle.j_2 lifecycleRegistry = lifecycleDispatcher.f;
                // Pause is dispatched first, and setting c here lets the stop check below fire in
                // the same run.
                if (lifecycleDispatcher.b == 0) {
                    lifecycleDispatcher.c = true;
                    lifecycleRegistry.a(Lifecycle.Event.ON_PAUSE);
                }
                // Stop requires c, which the pause step sets, so in this run pause always comes
                // ahead of stop; d records that stop was sent.
                if (lifecycleDispatcher.a == 0 && lifecycleDispatcher.c) {
                    lifecycleRegistry.a(Lifecycle.Event.ON_STOP);
                    lifecycleDispatcher.d = true;
                    return;
                }
                return;
            default:
                ((q_2) this.target).f(false);
                return;
        }
    }
}
