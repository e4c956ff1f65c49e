package com.miverex.mandai.Activity;

import d.b.a.q.a_2;

/**
 * Empty subclass that only names the a_2 base for use inside this package.
 */
public class AppModuleBase extends a_2 {
}
