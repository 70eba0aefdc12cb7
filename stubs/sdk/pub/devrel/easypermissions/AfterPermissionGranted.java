package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Replacement for EasyPermissions' marker: a no-argument method carrying it is run by
 * {@link EasyPermissions#onRequestPermissionsResult} once every permission asked for with the
 * request code {@link #value()} has been granted.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    int value();
}
