// Stands in for XXPermissions' OnPermission (com.hjq.permissions, not served): the granted list (all = every
// asked permission) and the denied list (never = denied for good, the system will not ask again).
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {
    void hasPermission(List<String> granted, boolean all);

    void noPermission(List<String> denied, boolean never);
}
