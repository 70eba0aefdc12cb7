package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for the EasyPermissions helper (the published one has no build for the old support
 * libraries): checks, asks and routes the answer, in the forms the app calls.
 * The request goes through the platform's runtime-permission call of the host (an Activity, a
 * platform Fragment or a support Fragment); the host passes its onRequestPermissionsResult on to
 * {@link #onRequestPermissionsResult}, which tells the receivers what was granted and denied.
 */
public class EasyPermissions {

    /**
     * Told the outcome of a request; each list holds the permissions of that request that were
     * granted (or denied), and a call is made only when its list is not empty.
     */
    public interface PermissionCallbacks {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks the user through the host; the answer comes back to the host's onRequestPermissionsResult.
     */
    public static void requestPermissions(Object host, int requestCode, String... perms) {
        // Asks even when every permission is already held, unlike EasyPermissions, which then
        // skips the dialog and reports them granted at once.
        if (host instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) host, perms, requestCode);
        } else if (host instanceof android.support.v4.app.Fragment) {
            ((android.support.v4.app.Fragment) host).requestPermissions(perms, requestCode);
        } else if (host instanceof android.app.Fragment) {
            ((android.app.Fragment) host).requestPermissions(perms, requestCode);
        }
    }

    /**
     * Sorts the answer into granted and denied, calls the receivers that implement
     * {@link PermissionCallbacks}, and when nothing was denied runs the methods their class declares marked
     * {@code @AfterPermissionGranted(requestCode)}.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallbacks) {
                if (!granted.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
                }
            }
            if (!granted.isEmpty() && denied.isEmpty()) {
                runAnnotatedMethods(receiver, requestCode);
            }
        }
    }

    private static void runAnnotatedMethods(Object receiver, int requestCode) {
        // Only the receiver's own class is searched, unlike EasyPermissions, which also walks its
        // superclasses.
        for (Method method : receiver.getClass().getDeclaredMethods()) {
            AfterPermissionGranted ann = method.getAnnotation(AfterPermissionGranted.class);
            if (ann != null && ann.value() == requestCode) {
                try {
                    method.setAccessible(true);
                    method.invoke(receiver);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    throw new RuntimeException("Cannot run " + method, e);
                }
            }
        }
    }
}
