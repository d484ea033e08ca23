package ir.tordarex.domain.user.defaults

import ir.tordarex.data.model.entity.UserConfigEntity

/** The invoice type that this user's invoices take: the business default, else the backend's. */
val UserConfigEntity.userInty: Int?
    get() = UserDefaultValues.getBusinessInty(backendUserInty)

/** The invoice pattern that this user's invoices take: the business default, else the backend's. */
val UserConfigEntity.userInp: Int?
    get() = UserDefaultValues.getBusinessInp(backendUserInp)
