package app.today.version;

import java.util.List;

import kf0.a_2;
import kf0.b_2;
import kf0.c_2;
import kf0.f_2;
import kf0.h_2;
import kf0.k_2;
import kf0.m_2;
import kf0.p_2;
import kf0.r_2;
import kf0.t_2;

import qf0.e_2;
import qf0.g_2;
import qf0.u_2;

/**
 * Extension descriptors for several containing types, all built once when the class loads.
 */
public final class ProtoExtensions {
    public static final g_2.e_2<k_2, Integer> intExtension = g_2.g(k_2.m, 0, null, 151, u_2.INT32, Integer.class);
    public static final g_2.e_2<b_2, List<a_2>> routineListExtension;
    public static final g_2.e_2<c_2, List<a_2>> goalListExtension;
    public static final g_2.e_2<h_2, List<a_2>> habitListExtension;
    public static final g_2.e_2<m_2, List<a_2>> tagListExtension;
    public static final g_2.e_2<m_2, List<a_2>> reminderListExtension;
    public static final g_2.e_2<m_2, List<a_2>> stepListExtension;
    public static final g_2.e_2<m_2, a_2.b_2.c_2> detailExtension;
    public static final g_2.e_2<f_2, List<a_2>> ritualListExtension;
    public static final g_2.e_2<t_2, List<a_2>> dayListExtension;
    public static final g_2.e_2<p_2, List<a_2>> planListExtension;
    public static final g_2.e_2<r_2, List<a_2>> noteListExtension;

    static {
        // Field numbers repeat across containing types: 150 is used eight times. Within m_2 they
        // stay distinct: tag, detail, reminder and step use 150, 151, 152 and 153. A new m_2
        // extension needs a number not already used on m_2.
        b_2 generatedMessageLite = b_2.L;
        a_2 detail = a_2.i;
        u_2 fieldType = u_2.MESSAGE;
        routineListExtension = g_2.d(generatedMessageLite, detail, 150, fieldType, a_2.class);
        goalListExtension = g_2.d(c_2.k, detail, 150, fieldType, a_2.class);
        habitListExtension = g_2.d(h_2.w, detail, 150, fieldType, a_2.class);
        m_2 generatedMessageLite2 = m_2.w;
        tagListExtension = g_2.d(generatedMessageLite2, detail, 150, fieldType, a_2.class);
        reminderListExtension = g_2.d(generatedMessageLite2, detail, 152, fieldType, a_2.class);
        stepListExtension = g_2.d(generatedMessageLite2, detail, 153, fieldType, a_2.class);
        a_2.b_2.c_2 generatedMessageLite3 = a_2.b_2.c_2.r;
        // detailExtension holds a single a_2.b_2.c_2. Every other MESSAGE extension here holds a
        // list of a_2.
        detailExtension = g_2.g(generatedMessageLite2, generatedMessageLite3, generatedMessageLite3, 151, fieldType, a_2.b_2.c_2.class);
        ritualListExtension = g_2.d(f_2.i, detail, 150, fieldType, a_2.class);
        dayListExtension = g_2.d(t_2.n, detail, 150, fieldType, a_2.class);
        planListExtension = g_2.d(p_2.v, detail, 150, fieldType, a_2.class);
        noteListExtension = g_2.d(r_2.o, detail, 150, fieldType, a_2.class);
    }

    /**
     * Passes every static extension above to the given registry. A new extension declared in this
     * class must also be added here to be included.
     */
    public static void registerAllExtensions(e_2 extensionRegistryLite) {
        extensionRegistryLite.a(intExtension);
        extensionRegistryLite.a(routineListExtension);
        extensionRegistryLite.a(goalListExtension);
        extensionRegistryLite.a(habitListExtension);
        extensionRegistryLite.a(tagListExtension);
        extensionRegistryLite.a(reminderListExtension);
        extensionRegistryLite.a(stepListExtension);
        extensionRegistryLite.a(detailExtension);
        extensionRegistryLite.a(ritualListExtension);
        extensionRegistryLite.a(dayListExtension);
        extensionRegistryLite.a(planListExtension);
        extensionRegistryLite.a(noteListExtension);
    }
}
