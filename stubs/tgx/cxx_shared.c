/*
 * Stand-in for libc++_shared.so, the C++ runtime that the TGX engine's libtgx.so links against; TGXJavaLib loads it
 * before libtgx. The stand-in libtgx (tgx.c) is plain C and needs no C++ runtime, so this library is empty.
 */
