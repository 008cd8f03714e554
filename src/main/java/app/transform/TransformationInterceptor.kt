/*
 * An interceptor with order 75. It first lets the rest of the chain run, then applies the
 * request's transforms to the result data on the session dispatcher. transformBlock can collect
 * string args. When it does, the result carries the transformed data and a kind-0 MappingFunction
 * as extra, which appends those args to an ImageData's urls.
 */
package app.transform

import kotlinx.coroutines.withContext

class TransformationInterceptor : Interceptor {

    override fun order(): Int {
        return 75
    }

    override suspend fun intercept(chain: Interceptor.Chain): Result<ChainResult> {
        val session = chain.session
        val request = session.request
        val proceeded = chain.proceed(request)
        val transforms = request.transforms
        val result = proceeded.getOrNull()
        // A failed chain result, or a request without transforms, is returned unchanged.
        if (transforms == null || result == null) {
            return proceeded
        }
        val args = mutableListOf<String>()
        val transformed = withContext(session.config.dispatcher) {
            transformBlock(transforms, result.data, session, args)
        }
        // A failed transform turns the whole result into that failure.
        val data = transformed.getOrNull()
            ?: return Result.failure(transformed.exceptionOrNull()!!)
        // When nothing was collected, the proceeded result is returned as it is
        if (args.isEmpty()) {
            return Result.success(result)
        } else {
            val urlAppender = MappingFunction(items = args, kind = 0)
            return Result.success(result.copy(data = data, extra = urlAppender))
        }
    }

    /**
     * All instances are equal, and hashCode is a per-class constant to match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        return true
    }

    override fun hashCode(): Int {
        return TransformationInterceptor::class.hashCode()
    }

    override fun toString(): String {
        return "TransformationInterceptor"
    }
}
