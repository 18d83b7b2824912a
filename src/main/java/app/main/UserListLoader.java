/*
 * Loads every user-info row through UserInfoDaoProvider's DAO and hands the list to the view
 * model's selectedItems as a coroutine body that never suspends. invoke makes a fresh copy holding
 * the same view model and runs the step inside the call.
 */
package app.main;

import app.data.UserInfoDaoProvider;
import com.android.now.batch.fb.data.UserInfoDatabase;
import java.util.List;
import kotlin.coroutines.Continuation;

public final class UserListLoader extends jt.j_2 implements st.n_2 {
   public final MainViewModel viewModel;

   public UserListLoader(MainViewModel viewModel, Continuation continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new UserListLoader(this.viewModel, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // The scope argument must cast to mw.y_2, or the call throws before the database is read.
      UserListLoader loader = (UserListLoader) this.create((mw.y_2) scope, (Continuation) continuation);
      ct.c0_2 unit = ct.c0_2.a;
      loader.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ht.a_2 suspended = ht.a_2.COROUTINE_SUSPENDED;
      ux.d_2.p0(result);
      MainViewModel viewModel = this.viewModel;
      Object database = UserInfoDatabase.Companion;
      // getAll is called synchronously inside invokeSuspend, so the query runs on whichever thread
      // calls invoke.
      List list = UserInfoDaoProvider.getUserInfoDao().getAll();
      viewModel.selectedItems.j(list);
      return ct.c0_2.a;
   }
}
