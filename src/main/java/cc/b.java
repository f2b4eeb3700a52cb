package cc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import pb.b1_2;
import pb.f0_2;
import pb.p_2;
import pb.x0_2;

import qb.c;
import qb.e_2;
import qb.f_2;

/**
 * Marker annotation for experimental type inference APIs.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.ANNOTATION_TYPE)
@f0_2(d1 = "\0\n\n\u0002\u0018\u0002\n\u0002\u0010\u001b\n\0\b\u0087\u0002\u0018\u00002\u00020\u0001B\0\u00a8\u0006\u0002", d2 = {"Lkotlin/experimental/ExperimentalTypeInference;",
        "", "kotlin-stdlib"}, k = 1, mv = {1, 6, 0}, xi = 48)
@c
@e_2(qb.a.BINARY)
@f_2(allowedTargets = qb.b.ANNOTATION_CLASS)
@b1_2(version = "1.3")
@p_2(level = p_2.a.ERROR)
@x0_2(level = x0_2.a.ERROR)
public @interface b {}
