/*
 * Pseudo-random float generator whose state lives in static fields shared by all callers: a
 * multiplicative congruential step modulo IM with multiplier IA, with outputs passed through a
 * 32-entry shuffle table. The range helpers scale rand1's output, which lies between 0 and RNMX.
 */
package com.sdk.wnb.tdc.utils;

public class RandUtils {

    private static long idum = 0;
    private static long iy = 0;
    private static long iv[] = new long[32];
    private static final int IA = 16807;
    private static final long IM = 2147483647;
    private static final double AM = (1.0 / IM);
    private static final long IQ = 127773;
    private static final long IR = 2836;
    private static final int NTAB = 32;
    private static final long NDIV = (1 + (IM - 1) / NTAB);
    private static final double EPS = 1.2e-7;
    private static final double RNMX = (1.0 - EPS);

    private static int MAX_INT_VALUE = 0x7fffffff;

    public static void resetRandomizerWith(long sequence){
        // A non-positive seed makes rand1 refill the table; the rand1 call below consumes the
        // first value. With no seed at all, the first rand1 starts from idum = 1.
        idum = -Math.abs(sequence % MAX_INT_VALUE);
        iy = 0;
        for (int i = 0; i < 32; i++)
            iv[i] = 0;

        rand1();
    }




    public static float rand1()
    {
        int j;
        long k;
        float temp;

        if (idum <= 0 || iy == 0) {
            if (-idum < 1)
                idum = 1;
            else
                idum = -idum;

            // Runs 40 steps: the first 8 are discarded and the last 32 fill iv.
            for (j = NTAB + 7; j >= 0; j--) {
                k = idum / IQ;
                // IQ and IR are the quotient and remainder of IM divided by IA, so this computes
                // IA * idum mod IM without forming the full product; a negative result is brought
                // back into range below.
                idum = IA * (idum - k * IQ) - IR * k;
                if (idum < 0)
                    idum += IM;
                if (j < NTAB)
                    iv[j] = idum;
            }
            iy = iv[0];
        }
        k = idum / IQ;
        idum = IA * (idum - k * IQ) - IR * k;
        if (idum < 0)
            idum += IM;
        // NDIV is 67108864, so any iy below IM gives an index from 0 to 31.
        j = (int)(iy / NDIV);
        iy = iv[j];
        iv[j] = idum;
        if ((temp = (float)(AM * iy)) > RNMX)
            return (float)RNMX;
        else
            return temp;
    }

    public static float randomFromZeroToOne(){
        return randomFloatInRangeFrom(0, 1);
    }

    public static int randomIntInRangeFrom(int start, int finish){
        float floatResult = randomFloatInRangeFrom(start, finish);
        // Flooring maps start 0 and finish 10 to whole numbers from 0 through 9.
        return (int)Math.floor(floatResult);
    }

    public static float randomFloatInRangeFrom(float start, float finish){
        float rand = rand1();
        // Example: start 2, finish 5, rand 0.9 gives 2.7 and result 4.7; rand stays below 1, so
        // finish is never returned.
        float offset = (finish - start) * rand;
        return offset + start;
    }

}
