/*
 * Callback contract that lets an implementer switch its shown fragment by integer position.
 */
package com.hl.libs.interfac;

public interface ChangeFragmentInter {
    void changeFragment(int pos);
}
