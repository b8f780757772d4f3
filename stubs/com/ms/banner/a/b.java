// Stand-in for com.ms.banner (not served): HolderCreator (obfuscated name b), one holder per page.
package com.ms.banner.a;

public interface b<VH> {

    VH a();
}
