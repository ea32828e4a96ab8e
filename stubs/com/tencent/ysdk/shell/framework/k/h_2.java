// Stand-in for Tencent YSDK's response callback (shell.framework.k.h_2).
package com.tencent.ysdk.shell.framework.k;

public interface h_2 {
   void a(Object response);
}
